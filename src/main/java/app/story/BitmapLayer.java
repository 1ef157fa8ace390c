/*
 * Frame layer that draws a fixed copy of a background bitmap onto each target frame, or draws
 * transparent when there is none.
 */
package app.story;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import video.frames.layer.FrameWrapper;

public class BitmapLayer implements FrameWrapper {

    public Bitmap bitmap;

    public BitmapLayer(Bitmap background) {
        if (background != null && !background.isRecycled()) {
            // A copy is kept only when the source exists and is not recycled; otherwise bitmap
            // stays null and renderFrame takes the transparent branch.
            this.bitmap = Bitmap.createBitmap(background);
        }
    }

    @Override
    public void renderFrame(Bitmap target, int time) {
        Canvas canvas = new Canvas(target);
        if (null != bitmap && !bitmap.isRecycled()) {
            // Drawn at the origin without scaling; the time is not used.
            canvas.drawBitmap(bitmap, 0f, 0f, null);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }

    }
}
