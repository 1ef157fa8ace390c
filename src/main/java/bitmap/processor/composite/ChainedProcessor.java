/*
 * Pairs a caller-given processor with a circle-shader layer drawn from the given source; both are
 * children of a parallel composite, so they advance together and setDuration gives both the same
 * duration.
 */
package bitmap.processor.composite;

import app.effect.FrameProcessor;
import bitmap.processor.draw.CircleShaderLayer;
import recording.bitmap.BitmapSource;

public class ChainedProcessor extends ParallelProcessor {
    public ChainedProcessor(FrameProcessor processor, BitmapSource source) {
        processors.add(processor);

        CircleShaderLayer shaderLayer = new CircleShaderLayer(source);
        processors.add(shaderLayer);
    }

    @Override
    public void setDuration(int milliseconds) {
        this.duration = milliseconds;
        for (FrameProcessor processor : processors) {
            processor.setDuration(milliseconds);
        }
    }
}
