/*
 * Holds the state every sticker shares: content size, the selected, flipped and locked flags, and
 * one Matrix that maps local content coordinates to the screen. scale and rotate post-multiply
 * that matrix about the mapped content center, so repeated gestures build on each other while the
 * center stays in place. getRotation reads the angle back from the mapped top edge.
 */
package sticker.model;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * 贴纸基类 支持 缩放、旋转、绘制、命中
 *
 */
public abstract class Sticker2 {

    /**
     * 贴纸宽度
     */
    public int width;

    /**
     * 贴纸高度
     */
    public int height;

    /**
     * 是否选中
     */
    public boolean selected;

    /**
     * 是否翻转
     */
    public boolean flipped;

    /**
     * 是否锁定
     */
    public boolean locked;

    /**
     * 矩阵
     */
    public Matrix matrix = new Matrix();

    public Sticker2() {

    }

    /**
     * 绘制
     */
    public abstract void draw(Canvas canvas);

    /**
     * 获取边界
     */
    public abstract RectF getBounds();

    /**
     * 中心缩放
     */
    public void scale(float sx, float sy) {
        // The pivot is recomputed from the current matrix on each call, so after earlier moves
        // scale(2, 2) still doubles the sticker about wherever its center now is.
        float[] originPoint = new float[2];
        float[] coordinate = new float[]{width >> 1, height >> 1};
        matrix.mapPoints(originPoint, coordinate);

        matrix.postScale(sx, sy, originPoint[0], originPoint[1]);
    }

    /**
     * 中心旋转
     */
    public void rotate(float angle) {
        float[] originPoint = new float[2];
        float[] coordinate = new float[]{width >> 1, height >> 1};
        matrix.mapPoints(originPoint, coordinate);

        matrix.postRotate(angle, originPoint[0], originPoint[1]);
    }

    /**
     * Returns the direction of the mapped top edge in degrees. Exact axis-aligned cases return 0,
     * 90, 180 or 270, with 270 standing for an edge that points straight up, where atan2 would
     * give -90. All other angles come from atan2 in (-180, 180]. A width of 0 makes both points
     * coincide, so the result falls through to atan2(0,0), which is 0.
     */
    public float getRotation() {

        float[] coordinate = new float[]{0, 0, width, 0};
        float[] mappedPoint = new float[4];
        matrix.mapPoints(mappedPoint, coordinate);

        float x0 = mappedPoint[0];
        float y0 = mappedPoint[1];
        float x1 = mappedPoint[2];
        float y1 = mappedPoint[3];

        if (y0 == y1 && x0 < x1) {

            return 0;
        }
        if (x0 == x1 && y0 < y1) {

            return 90;
        }
        if (y0 == y1 && x0 > x1) {

            return 180;
        }
        if (x0 == x1 && y0 > y1) {

            return 270;
        }

        return ((float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0)));
    }


}
