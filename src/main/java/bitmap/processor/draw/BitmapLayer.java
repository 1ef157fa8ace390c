/*
 * Draws the source's current bitmap unchanged at the canvas origin with a public paint that
 * callers may adjust.
 */
package bitmap.processor.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import app.effect.RenderProcessor;
import recording.bitmap.BitmapSource;

public class BitmapLayer extends RenderProcessor {

    public Paint paint;

    public BitmapLayer(BitmapSource source) {
        super(source);
        paint = new Paint();
    }

    @Override
    public void drawFrame(Canvas canvas, float  progress) {
        canvas.drawBitmap(obtainBitmap(), 0, 0, paint);
    }
}
