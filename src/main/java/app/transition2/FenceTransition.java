/*
 * Builds a fence transition: the incoming image, nudged from a random start offset, goes with the
 * outgoing source into a FencedProcessor, whose mask at index 1 runs its ratio from 1 to 0 in one
 * of four directions picked by variant. A still of the incoming image follows for holdDuration.
 * The no-arg constructor draws variant from 0 to 3; any other value given to the int constructor
 * matches no case, so setDirection is never called.
 */
package app.transition2;

import app.ids.Drawable2;
import app.ids.StringRes;
import recording.bitmap.BitmapSource;
import app.effect.CompositeProcessor;
import app.effect.FrameProcessor;
import bitmap.processor.composite.FencedProcessor;
import bitmap.processor.composite.SequentialProcessor;
import bitmap.processor.draw.BitmapLayer;
import bitmap.processor.draw.TransformLayer;
import com.prirovik.videorecorder.bitmaprecorder.processor.single.FenceBitmapCanvasProcessor;

public class FenceTransition extends TransitionBase {
	public FenceTransition(){
		variant = (int)(Math.random() * 4);;
	}

	@Override
	public int getTitleRes() {
		return Drawable2.photo_edit_video_transition_fence;
	}

	@Override
	public int getIconRes() {
		return StringRes.photo_edit_video_transition_fence;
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
		// Both draws are 0 or 1, and a 0 here negates whichever axis got 60; e.g. randomx 1 with
		// random5 0 gives x 0, y -60.
		int random5 = (int)(Math.random() * 2);
		if(random5 == 0){
			if(x > 0)
				x = -x;
			if(y > 0)
				y = -y;
		}

		toLayer.translate(x, y, 0, 0);

		FencedProcessor chained = new FencedProcessor(toLayer, fromSource, 6);
		// The cast depends on FencedProcessor keeping a FenceBitmapCanvasProcessor at index 1;
		// anything else there throws ClassCastException.
		FenceBitmapCanvasProcessor mask = (FenceBitmapCanvasProcessor)chained.processors.get(1);
		mask.startRatio = 1.0f;
		mask.endRatio = 0.0f;
		chained.setDuration(transitionDuration);

		switch (variant) {
			case 0:
				chained.setDirection(FenceBitmapCanvasProcessor.Direction.ToBottom);
				break;
			case 1:
				chained.setDirection(FenceBitmapCanvasProcessor.Direction.ToTop);
				break;
			case 2:
				chained.setDirection(FenceBitmapCanvasProcessor.Direction.ToRight);
				break;
			case 3:
				chained.setDirection(FenceBitmapCanvasProcessor.Direction.ToLeft);
				break;
		}

		sequential.processors.add(chained);

		BitmapLayer hold = new BitmapLayer(toSource);
		hold.duration = holdDuration;
		sequential.processors.add(hold);

		return sequential;
	}

	public FenceTransition(int variant) {
		super(variant);
	}

	@Override
	public int getType() {
		return TYPE_FENCE;
	}
}
