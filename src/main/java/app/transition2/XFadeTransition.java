/*
 * Builds a cross-fade: the incoming image moves in from an offset of 60 along one axis, chosen by
 * variant, while the outgoing image fades its alpha from 1 to 0. Both run for transitionDuration
 * in a parallel group, followed by a still of the incoming image for holdDuration.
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

public class XFadeTransition extends TransitionBase {
	public XFadeTransition(){
		variant = (int)(Math.random() * 4);;
	}

	@Override
	public int getTitleRes() {
		return Drawable2.photo_edit_video_transition_x_fade;
	}

	@Override
	public int getIconRes() {
		return StringRes.photo_edit_video_transition_x_fade;
	}

	@Override
	public FrameProcessor createTransition(BitmapSource fromSource, BitmapSource toSource) {
		CompositeProcessor sequential = new SequentialProcessor();

		CompositeProcessor parallel = new ParallelProcessor();

		TransformLayer toLayer = new TransformLayer(toSource);
		int x = 0,y = 0;
		// Variant maps to the start offset: 0 gives (0,60), 1 gives (0,-60), 2 gives (60,0) and 3
		// gives (-60,0).
		if(variant < 2) {
			x = 0;
		} else if(variant == 2) {
			x = 60;
		} else {
			x = -60;
		}

		if(variant > 1) {
			y = 0;
		} else if(variant == 0) {
			y = 60;
		} else {
			y = -60;
		}

		toLayer.translate(x, y, 0, 0);
		toLayer.duration = transitionDuration;
		parallel.processors.add(toLayer);

		TransformLayer layer = new TransformLayer(fromSource);
		// The old keyframe is removed through the alpha field before that field is replaced. If
		// the field were replaced first, the old keyframe would stay in keyframes next to the new
		// fade.
		if(layer.alpha != null) {
			layer.keyframes.remove(layer.alpha);
		}
		layer.alpha = layer.new AlphaFade();
		layer.alpha.from = 1;
		layer.alpha.to = 0;
		layer.keyframes.add(layer.alpha);
		layer.duration = transitionDuration;
		parallel.processors.add(layer);

		sequential.processors.add(parallel);

		BitmapLayer hold = new BitmapLayer(toSource);
		hold.duration = holdDuration;
		sequential.processors.add(hold);

		return sequential;
	}

	public XFadeTransition(int variant) {
		super(variant);
	}

	@Override
	public int getType() {
		return TYPE_X_FADE;
	}
}
