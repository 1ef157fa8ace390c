/*
 * Supplies the screen rectangles of a sticker's control buttons and its local hit area, using
 * button bitmaps held in ImageCache under fixed keys with StickerManager decoders as loaders.
 * Every button box is built around the sticker's centre, which is the local origin mapped through
 * the shared matrix. The box is then turned by getRotation about that centre, and mapRect gives
 * the axis-aligned box that encloses it. Hit testing only works while the sticker is selected:
 * getBounds and containsPoint both give an empty or false result otherwise.
 */
package app.sticker2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import app.core.AppGlobals;
import app.media.image.cache.ImageCache;

public abstract class IconSticker extends Sticker2 {
    public long downTime;
    public long upTime;
    public float touchX;
    public float touchY;
    public boolean isMirrored;
    public int stickerIndex;

    /**
     * Tests only the mirror button's box; a null box (bitmap missing or recycled) counts as a
     * miss.
     */
    public boolean containsPoint(float x, float y) {
        if (!selected) return false;
        return getMirrorRect() != null && getMirrorRect().contains(x, y);
    }

    @Override
    public RectF getBounds() {
        if (!selected) {
            // An empty RectF contains no point, so an unselected sticker can never be picked by
            // findStickerAt.
            return new RectF(0, 0, 0, 0);
        }
        Bitmap bitmap = ImageCache.getInstance().get("sticker_slide", () ->
                StickerManager.loadSlideBitmap(AppGlobals.application));
        if (bitmap == null) {
            return new RectF(0, 0, 0, 0);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        return new RectF(0 - (w >> 1), 0 - (h >> 1), 0 + (w >> 1), 0 + (h >> 1));
    }

    /**
     * Returns null when the bitmap can't be had. Example: with a 40x40 bitmap, a matrix
     * translating to (100,200) and rotation 45, the box (80,180)-(120,220) is turned about
     * (100,200), and mapRect widens it to about (71.7,171.7)-(128.3,228.3).
     */
    public RectF getDeleteButtonRect() {
        Bitmap bitmap = ImageCache.getInstance().get("sticker_delete", () ->
                StickerManager.loadDeleteBitmap(AppGlobals.application));
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        float[] mDst1 = new float[2];
        float[] mSrcXY1 = new float[]{0, 0};
        matrix.mapPoints(mDst1, mSrcXY1);
        RectF r1;
        r1 = new RectF(mDst1[0] - (bitmap.getWidth() >> 1), mDst1[1] - (bitmap.getHeight() >> 1), mDst1[0] + (bitmap.getWidth() >> 1), mDst1[1] + (bitmap.getWidth() >> 1));
        Matrix mat = new Matrix();
        mat.postRotate(getRotation(), mDst1[0], mDst1[1]);
        RectF deleteRect = new RectF();
        mat.mapRect(deleteRect, r1);
        return deleteRect;
    }

    /**
     * Computes the same box as getDeleteButtonRect, with the same null result.
     */
    public RectF getDeleteButtonBounds() {
        Bitmap bitmap = ImageCache.getInstance().get("sticker_delete", () ->
                StickerManager.loadDeleteBitmap(AppGlobals.application));
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        float[] mDst1 = new float[2];
        float[] mSrcXY1 = new float[]{0, 0};
        matrix.mapPoints(mDst1, mSrcXY1);
        RectF r1;
        r1 = new RectF(mDst1[0] - (bitmap.getWidth() >> 1), mDst1[1] - (bitmap.getHeight() >> 1), mDst1[0] + (bitmap.getWidth() >> 1), mDst1[1] + (bitmap.getWidth() >> 1));
        Matrix mat = new Matrix();
        mat.postRotate(getRotation(), mDst1[0], mDst1[1]);
        RectF deleteRect = new RectF();
        mat.mapRect(deleteRect, r1);
        return deleteRect;
    }

    /**
     * Maps the local origin (0,0) through the matrix; this is the same centre every button box is
     * built around.
     */
    public final PointF getCenterPoint() {
        float[] mDst1 = new float[2];
        float[] mSrcXY1 = new float[]{0, 0};
        matrix.mapPoints(mDst1, mSrcXY1);
        return new PointF(mDst1[0], mDst1[1]);
    }

    /**
     * Returns null, not an empty box, when the bitmap is missing or recycled; containsPoint
     * depends on that null check.
     */
    public RectF getMirrorRect() {
        Bitmap bitmap = ImageCache.getInstance().get("sticker_mirror", () ->
                StickerManager.loadMirrorBitmap(AppGlobals.application));
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return new RectF();
        }

        RectF r;
        float[] mSrcXY = new float[]{0, 0};
        float[] mDst = new float[2];
        matrix.mapPoints(mDst, mSrcXY);

        r = new RectF(mDst[0] - (bitmap.getWidth() >> 1), mDst[1] - (bitmap.getHeight() >> 1), mDst[0] + (bitmap.getWidth() >> 1), mDst[1] + (bitmap.getWidth() >> 1));
        Matrix mat = new Matrix();
        mat.postRotate(getRotation(), mDst[0], mDst[1]);
        RectF deleteRect = new RectF();
        mat.mapRect(deleteRect, r);
        return deleteRect;
    }

    /**
     * Unlike the other button methods, a missing or recycled bitmap yields an empty RectF rather
     * than null, so callers need no null check.
     */
    public RectF getSlideRect() {
        Bitmap bitmap = ImageCache.getInstance().get("sticker_slide", () ->
                StickerManager.loadSlideBitmap(AppGlobals.application));
        if (bitmap == null || bitmap.isRecycled()) {
            return new RectF();
        }
        RectF r;
        float[] mSrcXY = new float[]{0, 0};
        float[] mDst = new float[2];
        matrix.mapPoints(mDst, mSrcXY);

        r = new RectF(mDst[0] - (bitmap.getWidth() >> 1), mDst[1] - (bitmap.getHeight() >> 1), mDst[0] + (bitmap.getWidth() >> 1), mDst[1] + (bitmap.getWidth() >> 1));
        Matrix mat = new Matrix();
        mat.postRotate(getRotation(), mDst[0], mDst[1]);
        RectF deleteRect = new RectF();
        mat.mapRect(deleteRect, r);
        return deleteRect;
    }
}
