/*
 * Builds a circle-in transition: the incoming image, nudged from a random start offset, is chained
 * with the outgoing source under a circle mask whose radius runs from 1.4 down to 0.0, and a still
 * of the incoming image then fills holdDuration. The constructor sets variant to 0, and
 * createTransition never reads it.
 */
package app.transition2;

import app.ids.Drawable2;
import app.ids.StringRes;
import recording.bitmap.BitmapSource;
import app.effect.CompositeProcessor;
import app.effect.FrameProcessor;
import bitmap.processor.composite.ChainedProcessor;
import bitmap.processor.composite.SequentialProcessor;
import bitmap.processor.draw.BitmapLayer;
import bitmap.processor.draw.CircleShaderLayer;
import bitmap.processor.draw.TransformLayer;

public class CircleInTransition extends TransitionBase {
	public CircleInTransition(){
		variant = 0;
	}

	@Override
	public int getTitleRes() {
		return Drawable2.photo_edit_video_transition_circle_in;
	}

	@Override
	public int getIconRes() {
		return StringRes.photo_edit_video_transition_circle_in;
	}

	@Override
	public FrameProcessor createTransition(BitmapSource fromSource, BitmapSource toSource) {
		CompositeProcessor sequential = new SequentialProcessor();

		TransformLayer toLayer = new TransformLayer(toSource);
		// random start offset along one axis, in a random direction
		int randomx = (int)(Math.random() * 2);
		int x = 0,y = 0;
		if(randomx == 0){
			x = 60;
		}else{
			y = 60;
		}
		// Each draw is 0 or 1, and a 0 here negates whichever axis got 60; e.g. randomx 1 with
		// random5 0 gives x 0, y -60.
		int random5 = (int)(Math.random() * 2);
		if(random5 == 0){
			if(x > 0)
				x = -x;
			if(y > 0)
				y = -y;
		}

		toLayer.translate(x, y, 0, 0);

		ChainedProcessor chained = new ChainedProcessor(toLayer, fromSource);
		chained.setDuration(transitionDuration);
		// The cast depends on ChainedProcessor keeping a CircleShaderLayer at index 1; anything
		// else there throws ClassCastException.
		CircleShaderLayer mask = (CircleShaderLayer)chained.processors.get(1);
		mask.fromRadius = 1.4f;
		mask.toRadius = 0.0f;

		sequential.processors.add(chained);

		BitmapLayer hold = new BitmapLayer(toSource);
		hold.duration = holdDuration;
		sequential.processors.add(hold);

		return sequential;
	}

	@Override
	public int getType() {
		return TYPE_CIRCLE_IN;
	}
}
