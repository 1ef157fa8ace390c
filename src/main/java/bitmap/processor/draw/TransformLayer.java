/*
 * Draws the source's bitmap after applying a list of keyframe effects to the canvas or paint for
 * the current progress. Translation setters replace any earlier translation and add it to the
 * list; drawFrame runs every keyframe in list order inside a save/restore pair, then draws the
 * bitmap, so the effects apply to this bitmap only.
 */
package bitmap.processor.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import app.effect.RenderProcessor;
import app.util.text.format.LogMessageBuilder;
import java.util.ArrayList;
import java.util.List;
import recording.bitmap.BitmapSource;

public class TransformLayer extends RenderProcessor {

    //Possible animations:
    public IntTranslation intTranslation;
    public FloatTranslation floatTranslation;
    public AlphaFade alpha;

    /**
     * Stays null until an AlphaFade keyframe creates it; Canvas.drawBitmap accepts a null paint.
     */
    public Paint paint;

    //List of all plugged in animations
    public List<Keyframe> keyframes = new ArrayList<>();

    public TransformLayer(BitmapSource source) {
        super(source);
    }

    /**
     * Removes any existing integer or float translation first, so the list holds at most one
     * translation keyframe. Offsets are in pixels.
     */
    public TransformLayer translate(int xFrom, int yFrom, int xTo, int yTo) {
        if (intTranslation != null)
            keyframes.remove(intTranslation);
        if (floatTranslation != null)
            keyframes.remove(floatTranslation);

        intTranslation = new IntTranslation();
        intTranslation.fromX = xFrom;
        intTranslation.fromY = yFrom;
        intTranslation.toX = xTo;
        intTranslation.toY = yTo;
        keyframes.add(intTranslation);

        return this;
    }

    /**
     * Same replacement rule as the pixel variant, but the values are scaled by the layer size when
     * drawn.
     */
    public TransformLayer translate(float xFrom, float yFrom, float xTo, float yTo) {
        if (intTranslation != null)
            keyframes.remove(intTranslation);
        if (floatTranslation != null)
            keyframes.remove(floatTranslation);

        floatTranslation = new FloatTranslation();
        floatTranslation.fromX = xFrom;
        floatTranslation.fromY = yFrom;
        floatTranslation.toX = xTo;
        floatTranslation.toY = yTo;
        keyframes.add(floatTranslation);

        return this;
    }

    @Override
    public void drawFrame(Canvas canvas, float  progress) {
        // The save count lets restoreToCount undo every translation below, so offsets do not pile
        // up from one frame to the next.
        int restore = canvas.save();
        //all transformations should be performed on canvas INSIDE save-restore block
        for (Keyframe keyframe : keyframes) {
            keyframe.draw(canvas, progress);
        }

        canvas.drawBitmap(obtainBitmap(), 0, 0, paint);

        canvas.restoreToCount(restore); //IT SHOULD BE CALLED AFTER ALL ANIMATIONS
    }

    /**
     * Linearly interpolates a pixel offset: from 0 to 100 at progress 0.25 gives a translation of
     * 25.
     */
    public class IntTranslation implements Keyframe {
        public int fromX;
        public int fromY;

        public int toX;
        public int toY;

        @Override
        public void draw(Canvas canvas, float  progress) {
            float x = (toX - fromX) * progress + fromX;
            float y = (toY - fromY) * progress + fromY;
            canvas.translate(x, y);
        }
    }

    /**
     * Offset given as fractions of the layer's width and height rather than pixels.
     */
    public class FloatTranslation implements Keyframe{
        public float fromX;
        public float fromY;

        public float toX;
        public float toY;

        @Override
        public void draw(Canvas canvas, float  progress) {
            //offsets are fractions of the layer size
            float x = width * LogMessageBuilder.mapRange(toX, fromX,  progress, fromX);
            float y = height * LogMessageBuilder.mapRange(toY, fromY,  progress, fromY);
            canvas.translate(x, y);
        }
    }

    /**
     * Sets the paint's alpha from a 0–1 range interpolated by progress; the paint is then used for
     * the bitmap drawn in this frame.
     */
    public class AlphaFade implements Keyframe {
        public float from;
        public float to;

        @Override
        public void draw(Canvas canvas, float  progress) {
            // From 0 to 1 at progress 0.5 gives 255 × 0.5 = 127.5, truncated to 127.
            int alpha = (int)(255 * ((to - from) * progress + from));
            if (paint == null)
                paint = new Paint();
            paint.setAlpha(alpha);
        }
    }
    /**
     * Each keyframe changes the canvas or the layer's paint for one frame; it runs before the
     * bitmap is drawn.
     */
    public interface Keyframe {
        void draw(Canvas canvas, float  keyframe);
    }
}
