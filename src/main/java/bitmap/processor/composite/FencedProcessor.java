/*
 * Pairs a subject processor with a fence layer of the given color over the same source, run in
 * parallel; setDirection configures the fence, and setDuration pushes one duration to both
 * children.
 */
package bitmap.processor.composite;

import app.effect.FrameProcessor;
import com.prirovik.videorecorder.bitmaprecorder.processor.single.FenceBitmapCanvasProcessor;
import recording.bitmap.BitmapSource;

/**
 * 围栏
 */
public class FencedProcessor extends ParallelProcessor {

    public FencedProcessor(FrameProcessor subject, BitmapSource source, int color) {
        processors.add(subject);
        FenceBitmapCanvasProcessor fenceLayer = new FenceBitmapCanvasProcessor(source, color);
        processors.add(fenceLayer);
    }

    public FencedProcessor setDirection(FenceBitmapCanvasProcessor.Direction direction) {
        // The fence layer is always at position 1 because the constructor adds it second;
        // inserting another child before it would make this cast fail.
        FenceBitmapCanvasProcessor fenceLayer = (FenceBitmapCanvasProcessor) processors.get(1);
        fenceLayer.direction = direction;
        return this;
    }

    @Override
    public void setDuration(int milliseconds) {
        this.duration = milliseconds;
        for (FrameProcessor processor : processors) {
            processor.setDuration(milliseconds);
        }
    }
}
