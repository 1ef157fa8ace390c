/*
 * Effect that draws progress onto the processor's bitmap through a reused Canvas: applyProgress
 * binds the bitmap, calls the subclass's drawFrame, then unbinds it.
 */
package app.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import recording.bitmap.BitmapSource;

public abstract class RenderProcessor extends FrameProcessor {
    public final Canvas canvas = new Canvas();
    public BitmapSource bitmapPool;
    public Bitmap cachedBitmap;

    public RenderProcessor(BitmapSource bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    public abstract void drawFrame(Canvas canvas, float t);

    @Override
    public void applyProgress(float progress) {
        canvas.setBitmap(bitmap);
        drawFrame(canvas, progress);
        canvas.setBitmap(null);
    }

    @Override
    public void start() {
        // drop the cached bitmap so a new one is obtained
        cachedBitmap = null;
    }

    public Bitmap obtainBitmap() {
        // Reuses the cached bitmap while its size matches width and height; start clears it so the
        // next call asks bitmapPool for a new one.
        if (cachedBitmap == null || cachedBitmap.getWidth() != width || cachedBitmap.getHeight() != height) {
            cachedBitmap = bitmapPool.createBitmap(width, height);
        }
        return cachedBitmap;
    }
}
