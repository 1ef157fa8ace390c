/*
 * Groups FrameProcessors: setBitmap shares the same bitmap with every child and start starts each
 * child, while applyProgress does nothing, so progress is not forwarded to the children.
 */
package app.effect;

import android.graphics.Bitmap;

import java.util.ArrayList;

public abstract class CompositeProcessor extends FrameProcessor {
    public ArrayList<FrameProcessor> processors = new ArrayList<>();

    @Override
    public void setBitmap(Bitmap bitmap) {
        super.setBitmap(bitmap);
        for (FrameProcessor processor : processors) {
            processor.setBitmap(bitmap);
        }
    }

    @Override
    public void applyProgress(float progress) {

    }

    @Override
    public void start() {
        for (FrameProcessor filter : processors) {
            filter.start();
        }
    }
}
