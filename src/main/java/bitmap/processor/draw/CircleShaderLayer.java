/*
 * Draws the source's current bitmap clipped to a circle centred on the layer, with the radius
 * chosen from fromRadius, toRadius and the frame's progress.
 */
package bitmap.processor.draw;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import app.effect.RenderProcessor;
import app.util.text.format.LogMessageBuilder;
import recording.bitmap.BitmapSource;

public class CircleShaderLayer extends RenderProcessor {

    public Paint paint;

    public float fromRadius;
    public float toRadius;


    public CircleShaderLayer(BitmapSource source) {
        super(source);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void drawFrame(Canvas canvas, float  progress) {
        // A new shader is built every frame from whatever bitmap the source returns now.
        BitmapShader bitmapShader = new BitmapShader(obtainBitmap(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(bitmapShader);
        float centerX = width / 2;
        float currentRadius = LogMessageBuilder.mapRange(toRadius, fromRadius,  progress, fromRadius);
        // The radius is scaled by half the width, so radius values are fractions of that: 1.0
        // gives a circle whose diameter equals the layer width.
        canvas.drawCircle(centerX, height / 2, centerX * currentRadius, paint);
        // Clearing the shader keeps the public paint from carrying this frame's bitmap into any
        // other drawing done with it.
        paint.setShader(null);
    }
}
