/*
 * Lets subclasses draw a frame through one reused Canvas that is bound to the target bitmap only
 * while each call runs.
 */
package video.frames.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import video.frames.layer.FrameWrapper;

public abstract class BitmapCanvasRenderer implements FrameWrapper {

    public Canvas canvas = new Canvas();

    @Override
    public void renderFrame(Bitmap bitmap, int time) {
        canvas.setBitmap(bitmap);
        drawFrame(canvas, time, bitmap.getWidth(), bitmap.getHeight());
        // Detaching keeps the shared canvas from holding the bitmap between frames.
        canvas.setBitmap(null);
    }

    public abstract void drawFrame(Canvas canvas, int time, int width, int height);
}
