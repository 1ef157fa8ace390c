/*
 * Holds the timing shared by the transitions: each instance splits totalDuration into an animated
 * part, capped at 1100, and a hold part that takes the rest, and the subclasses read both when
 * building their processors. The TYPE_ constants give each subclass a distinct id.
 */
package app.transition2;

import app.storage2.AppUtils;
import recording.bitmap.BitmapSource;
import app.effect.FrameProcessor;

public abstract class TransitionBase {
	public int totalDuration;
	public int transitionDuration;
	public int holdDuration;

	public static final int BASE_DURATION = (AppUtils.CollectionUtils.isLongDuration() ? 3000:2000);

	/**
	 * Read only when the long-duration check passes at construction, so changing it affects
	 * instances created afterwards, not existing ones.
	 */
	public static int currentBaseDuration = BASE_DURATION;

	public TransitionBase(){
		totalDuration = AppUtils.CollectionUtils.isLongDuration() ? currentBaseDuration : BASE_DURATION;
		// E.g. a total of 2000 gives 1000 and a 1000 hold; a total of 3000 gives 1100 and a 1900
		// hold.
		transitionDuration = totalDuration / 2 > 1100 ? 1100 : totalDuration / 2;
		holdDuration = totalDuration - transitionDuration;
	}

	public void setTransitionDuration(int duration) {
		// Values above totalDuration are clamped to it, leaving a hold of 0; no lower bound is
		// checked.
		if(duration <= totalDuration) {
			this.transitionDuration = duration;
		} else {
			this.transitionDuration = totalDuration;
		}
		holdDuration = totalDuration - transitionDuration;
	}

	public abstract int getTitleRes();
	public abstract int getIconRes();
	public abstract FrameProcessor createTransition(BitmapSource fromSource, BitmapSource toSource);

	public static final int TYPE_TRANSLATE = 1;
	public static final int TYPE_EMPTY = 0;
	public static final int TYPE_DYNAMIC = 3;
	public static final int TYPE_FENCE = 4;
	public static final int TYPE_CIRCLE_IN = 2;
	public static final int TYPE_SLIDE = 5;
	public static final int TYPE_X_FADE = 6;
	public static final int TYPE_SHUFFLE = 7;

	public abstract int getType();

	public int variant;

	public TransitionBase(int variant){
		totalDuration = AppUtils.CollectionUtils.isLongDuration() ? currentBaseDuration:BASE_DURATION;
		transitionDuration = totalDuration / 2 > 1100 ? 1100 : totalDuration / 2;
		holdDuration = totalDuration - transitionDuration;
		this.variant = variant;
	}
}
