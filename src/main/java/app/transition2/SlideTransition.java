/*
 * Builds a slide-out transition: the incoming image stays in place while the outgoing image moves
 * from the origin to a unit offset chosen by variant. Both run for transitionDuration in a
 * parallel group, followed by a still of the incoming image for holdDuration.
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

public class SlideTransition extends TransitionBase {
	public SlideTransition(){
		variant = (int)(Math.random() * 4);;
	}

	@Override
	public int getTitleRes() {
		return Drawable2.photo_edit_video_transition_slide;
	}

	@Override
	public int getIconRes() {
		return StringRes.photo_edit_video_transition_slide;
	}

	@Override
	public FrameProcessor createTransition(BitmapSource fromSource, BitmapSource toSource) {
		CompositeProcessor sequential = new SequentialProcessor();

		CompositeProcessor parallel = new ParallelProcessor();

		TransformLayer toLayer = new TransformLayer(toSource);
		toLayer.duration = transitionDuration;
		parallel.processors.add(toLayer);

		TransformLayer layer = new TransformLayer(fromSource);
		layer.duration = transitionDuration;

		float x = 0;
		float y = 0;

		// Variant maps to the end offset: 0 gives (0,-1), 1 gives (0,1), 2 gives (-1,0) and 3
		// gives (1,0). A negative value from the int constructor acts like 1, and any value above
		// 3 acts like 3.
		if(variant < 2) {
			x = 0;
		} else if(variant == 2) {
			x = -1;
		} else {
			x = 1;
		}

		if(variant > 1) {
			y = 0;
		} else if(variant == 0) {
			y = -1;
		} else {
			y = 1;
		}


		layer.translate(0, 0, x, y);

		parallel.processors.add(layer);

		sequential.processors.add(parallel);

		BitmapLayer hold = new BitmapLayer(toSource);
		hold.duration = holdDuration;
		sequential.processors.add(hold);

		return sequential;
	}

	public SlideTransition(int variant) {
		super(variant);
	}

	@Override
	public int getType() {
		return TYPE_SLIDE;
	}
}
