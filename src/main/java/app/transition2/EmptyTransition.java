/*
 * Builds a transition with no translate or fade set on either layer: the incoming and outgoing
 * images sit together in a parallel group, and a still of the incoming image follows for
 * holdDuration. getIconRes returns the generic none string instead of a transition-specific one.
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

public class EmptyTransition extends TransitionBase {

	@Override
	public int getTitleRes() {
		return Drawable2.photo_edit_video_transition_empty;
	}

	@Override
	public int getIconRes() {
		return StringRes.none;
	}

	@Override
	public FrameProcessor createTransition(BitmapSource fromSource, BitmapSource toSource) {
		// The field is read once here, so changing it after the processor is built does not reach
		// this processor.
		int transitionDuration = this.transitionDuration;
		CompositeProcessor sequential = new SequentialProcessor();

		CompositeProcessor parallel = new ParallelProcessor();

		TransformLayer layer_1 = new TransformLayer(toSource);
		layer_1.duration = transitionDuration;
		parallel.processors.add(layer_1);

		TransformLayer layer_2 = new TransformLayer(fromSource);
		parallel.processors.add(layer_2);

		sequential.processors.add(parallel);

		BitmapLayer hold = new BitmapLayer(toSource);
		hold.duration = holdDuration;
		sequential.processors.add(hold);

		return sequential;
	}

	@Override
	public int getType() {
		return TYPE_EMPTY;
	}
}
