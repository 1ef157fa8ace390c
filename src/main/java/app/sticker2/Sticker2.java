/*
 * Base for a canvas item whose whole placement (translation, scale, rotation) lives in one Matrix
 * that subclasses and StickerManager read. Subclasses supply local bounds and drawing, and
 * StickerManager sets and reads the selected and locked flags.
 */
package app.sticker2;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public abstract class Sticker2 {

    public Matrix matrix = new Matrix();
    public boolean selected;
    public boolean locked;
    public boolean isVisible;

    public abstract RectF getBounds();

    /**
     * Index follows Matrix.getValues order (0 to 8); any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public final float getMatrixValue(int index) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[index];
    }

    public abstract void draw(Canvas canvas);

    /**
     * Finds the direction of the local x axis by mapping (0,0) and (1,0). Exact axis directions
     * return 0, 90, 180 or 270. Any other direction goes through atan2, whose range is -180 to
     * 180, so a direction just off straight up gives about -90, not 270. Because screen y points
     * down, 90 means pointing downward.
     */
    public float getRotation() {
        float[] data = new float[4];
        float[] values = new float[]{0f, 0f, 1f, 0f};
        matrix.mapPoints(data, values);

        float x1 = data[0];
        float y1 = data[1];
        float x2 = data[2];
        float y2 = data[3];
        if (y1 == y2 && x1 < x2) {
            return 0;
        } else if (x1 == x2 && y1 < y2) {
            return 90;
        } else if (y1 == y2 && x1 > x2) {
            return 180;
        } else if (x1 == x2 && y1 > y2) {
            return 270;
        } else {
            return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
        }
    }
}
