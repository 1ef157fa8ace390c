/*
 * Shuffle entry in the transition set: it reports TYPE_SHUFFLE with its own title and icon
 * resources, and builds no processor from the two sources.
 */
package app.transition2;

import app.ids.Drawable2;
import app.ids.StringRes;
import recording.bitmap.BitmapSource;
import app.effect.FrameProcessor;

public class ShuffleTransition extends TransitionBase {

	@Override
	public int getTitleRes() {
		return Drawable2.photo_edit_video_transition_shuffle;
	}

	@Override
	public int getIconRes() {
		return StringRes.photo_edit_video_transition_shuffle;
	}

	@Override
	public FrameProcessor createTransition(BitmapSource fromSource, BitmapSource toSource) {
		return null;
	}

	@Override
	public int getType() {
		return TYPE_SHUFFLE;
	}
}
