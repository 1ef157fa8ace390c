/*
 * Builds a push transition: the incoming image moves from a unit offset to the origin while the
 * outgoing image moves from the origin to the opposite offset, so both travel the same way. They
 * run side by side for transitionDuration, and then a still of the incoming image holds.
 */
package app.transition2;

import app.ids.Drawable2;
import app.ids.StringRes;
import recording.bitmap.BitmapSource;
import app.effect.CompositeProcessor;
import app.effect.FrameProcessor;
import bitmap.processor.composite.ParallelProcessor;
import bitmap.processor.composite.SequentialProcessor;
import bitmap.processor.draw.BitmapLayer;
import bitmap.processor.draw.TransformLayer;

public class TranslateTransition extends TransitionBase {
	public TranslateTransition(){
		variant = (int)(Math.random() * 4);
	}

	@Override
	public int getTitleRes() {
		return Drawable2.photo_edit_video_transition_default;
	}

	@Override
	public int getIconRes() {
		return StringRes.photo_edit_video_transition_default;
	}

	@Override
	public FrameProcessor createTransition(BitmapSource fromSource, BitmapSource toSource) {
		CompositeProcessor sequential = new SequentialProcessor();

		float x = 0;
		float y = 0;

		// Variant maps to the start offset: 0 gives (0,1), 1 gives (0,-1), 2 gives (1,0) and 3
		// gives (-1,0). E.g. variant 2 moves the incoming layer from (1,0) to (0,0) and the
		// outgoing one from (0,0) to (-1,0).
		if(variant < 2) {
			x = 0;
		} else if(variant == 2) {
			x = 1;
		} else {
			x = -1;
		}

		if(variant > 1) {
			y = 0;
		} else if(variant == 0) {
			y = 1;
		} else {
			y = -1;
		}

		CompositeProcessor parallel = new ParallelProcessor();

		TransformLayer toLayer = new TransformLayer(toSource);
		toLayer.translate(x, y, 0, 0);
		toLayer.duration = transitionDuration;
		parallel.processors.add(toLayer);

		TransformLayer fromLayer = new TransformLayer(fromSource);
		fromLayer.translate(0, 0, -x, -y);
		fromLayer.duration = transitionDuration;
		parallel.processors.add(fromLayer);

		sequential.processors.add(parallel);


		BitmapLayer hold = new BitmapLayer(toSource);
		hold.duration = holdDuration;
		sequential.processors.add(hold);

		return sequential;
	}

	public TranslateTransition(int variant) {
		super(variant);
	}

	@Override
	public int getType() {
		return TYPE_TRANSLATE;
	}
}
