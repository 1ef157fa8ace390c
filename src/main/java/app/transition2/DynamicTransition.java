/*
 * Builds a transition in which the incoming image moves in from a small random offset while a
 * DynamicBitmapCanvasProcessor over the outgoing image runs its ratio from 1 to 0 in one of eight
 * directions picked by variant. Both run side by side for transitionDuration inside a parallel
 * group, and a still of the incoming image follows for holdDuration. The no-arg constructor draws
 * a random variant after the base constructor has set the durations, while the int constructor
 * takes the variant as given.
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
import com.prirovik.videorecorder.bitmaprecorder.processor.single.DynamicBitmapCanvasProcessor;

public class DynamicTransition extends TransitionBase {
	public DynamicTransition(){
		variant = (int)(Math.random() * 8);;
	}

	@Override
	public int getTitleRes() {
		return Drawable2.photo_edit_video_transition_dynamic;
	}

	@Override
	public int getIconRes() {
		return StringRes.photo_edit_video_transition_dynamic;
	}

	@Override
	public FrameProcessor createTransition(BitmapSource fromSource, BitmapSource toSource) {
		CompositeProcessor sequential = new SequentialProcessor();

		CompositeProcessor parallel = new ParallelProcessor();

		TransformLayer toLayer = new TransformLayer(toSource);
		// random start offset along one axis, in a random direction
		int randomx = (int)(Math.random() * 2);
		int x = 0,y = 0;
		if(randomx == 0){
			x = 60;
		}else{
			y = 60;
		}
		// Both draws are 0 or 1, and a 0 here negates whichever axis got 60; e.g. randomx 0 with
		// random5 0 gives x -60, y 0.
		int random5 = (int)(Math.random() * 2);
		if(random5 == 0){
			if(x > 0)
				x = -x;
			if(y > 0)
				y = -y;
		}

		toLayer.translate(x, y, 0, 0);
		toLayer.duration = transitionDuration;
		parallel.processors.add(toLayer);


		DynamicBitmapCanvasProcessor layer = new DynamicBitmapCanvasProcessor(fromSource);
		// Each of the eight variants maps to one Direction. The no-arg constructor draws only 0..7
		// because Math.random() stays below 1. Any other value leaves the direction untouched here.
		switch (variant) {
			case 0:
				layer.direction = DynamicBitmapCanvasProcessor.Direction.CenterToRightTop;
				break;
			case 1:
				layer.direction = DynamicBitmapCanvasProcessor.Direction.RightTop;
				break;
			case 2:
				layer.direction = DynamicBitmapCanvasProcessor.Direction.CenterToLeft;
				break;
			case 3:
				layer.direction = DynamicBitmapCanvasProcessor.Direction.Left;
				break;
			case 4:
				layer.direction = DynamicBitmapCanvasProcessor.Direction.CenterToTop;
				break;
			case 5:
				layer.direction = DynamicBitmapCanvasProcessor.Direction.Top;
				break;
			case 6:
				layer.direction = DynamicBitmapCanvasProcessor.Direction.CenterToLeftTop;
				break;
			case 7:
				layer.direction = DynamicBitmapCanvasProcessor.Direction.LeftTop;
				break;
		}
		layer.startRatio = 1.0f;
		layer.endRatio = 0.0f;
		layer.duration = transitionDuration;
		parallel.processors.add(layer);


		// The parallel group goes in first, so the animated stage comes before the hold stage;
		// their durations add up to totalDuration because the base class derives holdDuration as
		// the remainder.
		sequential.processors.add(parallel);

		BitmapLayer hold = new BitmapLayer(toSource);
		hold.duration = holdDuration;
		sequential.processors.add(hold);

		return sequential;
	}

	public DynamicTransition(int variant) {
		super(variant);
	}

	@Override
	public int getType() {
		return TYPE_DYNAMIC;
	}
}
