/*
 * Adds gesture bookkeeping, geometry helpers and selection decoration to the matrix-placed sticker
 * of Sticker2. Every frame corner and handle position comes from mapping sticker-local points
 * through the shared matrix, and padding pushes the frame and handles outward from the content
 * rectangle. The draw helpers paint the frame and the handle icons, and ImageSticker calls them
 * after its bitmap. The *IconBounds methods give screen-space hit rectangles at those same
 * corners, and containsPoint tests the bottom-left one. StickerManager supplies the screen size
 * and the icon bitmaps used throughout.
 */
package sticker.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.ViewConfiguration;

import androidx.core.content.res.ResourcesCompat;

import com.brilano.storymaker.R;

import app.storage2.AppUtils;

public abstract class BaseSticker
        extends Sticker2 {

    /**
     * Scaled touch slop in pixels for this context, read once in the constructor.
     */
    public int touchSlop;

    public Context context;
    /**
     * Pixel gap, from dimension margin_ssss, between the content edges and the selection frame and
     * its handles; isScaleInRange also uses three times this value as the smallest edge length it
     * allows.
     */
    public final int padding;
    /**
     * Gesture mode kept between touch events; 0 is the value resetTouchState restores.
     */
    public int touchMode = 0;
    /**
     * Points that carry a gesture's progress from one touch event to the next; resetTouchState
     * zeroes all five.
     */
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public PointF lastPoint = new PointF();
    public PointF prevPoint = new PointF();
    public PointF currentPoint = new PointF();
    /**
     * Gesture baselines for pinch distance, angle and scale; resetTouchState leaves these, the
     * times and the down coordinates unchanged.
     */
    public float startDistance;
    public float startRotation;
    public float startScale;
    public long lastTouchTime;
    public long downTime;
    public float downX;
    public float downY;

    public boolean dragging = false;

    public BaseSticker(Context context) {
        this.context = context;
        this.padding = context.getResources().getDimensionPixelSize(R.dimen.margin_ssss);

        this.touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
    }

    /**
     * Treats both points as vectors from the origin and returns the angle from the first to the
     * second as a difference of atan2 values in degrees, e.g. (1,0) to (0,1) gives 90. The
     * difference is not wrapped, so crossing the negative x axis gives values past ±180:
     * (-1,-0.01) to (-1,0.01) gives about 358.9.
     */
    public final float angleBetween(PointF from, PointF to) {
        return (float) Math.toDegrees((float) Math.atan2(to.y, to.x) - (float) Math.atan2(from.y, from.x));
    }

    /**
     * Euclidean distance, e.g. (0,0) and (3,4) give 5.
     */
    public final float distanceBetween(PointF first, PointF second) {
        float f1 = first.x - second.x;
        float f2 = first.y - second.y;
        return (float) Math.sqrt(f1 * f1 + f2 * f2);
    }

    // 缩放后的边长需介于3倍边距与1.5倍屏幕尺寸之间
    public final boolean isScaleInRange(float scale) {
        // Maps the origin and the top-right and bottom-left content corners through the current
        // matrix, so the edge lengths already include any scale and rotation; the proposed factor
        // is then applied on top of them by magnitude, so a negative (mirroring) factor is judged
        // like a positive one.
        float[] srcPoints = new float[6];
        srcPoints[0] = 0.0F;
        srcPoints[1] = 0.0F;
        srcPoints[2] = this.width;
        srcPoints[3] = 0.0F;
        srcPoints[4] = 0.0F;
        srcPoints[5] = this.height;

        float[] dstPoints = new float[6];
        this.matrix.mapPoints(dstPoints, srcPoints);

        // Lengths come from Pythagoras on the mapped corners, so rotating the sticker doesn't
        // change them. Example: width 200 at current scale 1, proposed scale 2, screen width 1080,
        // padding 10 gives 400, which lies between 30 and 1620 and passes.
        float edgeWidth = (float) Math.sqrt((dstPoints[2] - dstPoints[0]) * (dstPoints[2] - dstPoints[0])
                + (dstPoints[3] - dstPoints[1]) * (dstPoints[3] - dstPoints[1]));
        float edgeHeight = (float) Math.sqrt((dstPoints[4] - dstPoints[0]) * (dstPoints[4] - dstPoints[0])
                + (dstPoints[5] - dstPoints[1]) * (dstPoints[5] - dstPoints[1]));

        // If the manager's screen size is still 0, both upper limits are 0 and every positive size
        // fails the test.
        float screenWidth = StickerManager.getInstance().screenWidth;
        float screenHeight = StickerManager.getInstance().screenHeight;

        return Math.abs(scale) * edgeWidth <= screenWidth * 1.5F
                && Math.abs(scale) * edgeWidth >= this.padding * 3.0F
                && Math.abs(scale) * edgeHeight <= screenHeight * 1.5F
                && Math.abs(scale) * edgeHeight >= this.padding * 3.0F;
    }

    public final void resetTouchState() {
        this.lastPoint.set(0.0F, 0.0F);
        this.prevPoint.set(0.0F, 0.0F);
        this.currentPoint.set(0.0F, 0.0F);
        this.startPoint.set(0.0F, 0.0F);
        this.midPoint.set(0.0F, 0.0F);
        this.touchMode = 0;
    }

    /**
     * Draws the selection frame as four lines around the syncWidth by syncHeight rectangle grown
     * by padding on every side. Because its corners go through the matrix, the frame scales and
     * rotates with the sticker. A new Paint with a 1dp stroke in color dark is built on each call.
     */
    public void drawBorder(Canvas canvas, int syncWidth, int syncHeight) {
        float[] dstPoints = new float[8];
        float[] srcPoints = new float[8];
        // Source corners go clockwise as x,y pairs: top-left, top-right, bottom-right,
        // bottom-left.
        srcPoints[0] = -this.padding;
        srcPoints[1] = -this.padding;
        srcPoints[2] = syncWidth + this.padding;
        srcPoints[3] = -this.padding;
        srcPoints[4] = syncWidth + this.padding;
        srcPoints[5] = syncHeight + this.padding;
        srcPoints[6] = -this.padding;
        srcPoints[7] = syncHeight + this.padding;
        matrix.mapPoints(dstPoints, srcPoints);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        int strokeWidth = AppUtils.TextViewHelper.dpToPx(this.context, 1.0F);
        int strokeColor = ResourcesCompat.getColor(this.context.getResources(), R.color.dark, null);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);

        // Joining consecutive corner pairs and then the last corner back to the first closes the
        // quadrilateral.
        canvas.drawLine(dstPoints[0], dstPoints[1], dstPoints[2], dstPoints[3], paint);
        canvas.drawLine(dstPoints[2], dstPoints[3], dstPoints[4], dstPoints[5], paint);
        canvas.drawLine(dstPoints[4], dstPoints[5], dstPoints[6], dstPoints[7], paint);
        canvas.drawLine(dstPoints[6], dstPoints[7], dstPoints[0], dstPoints[1], paint);
    }

    /**
     * Decodes the close icon from resources on every call and places it at the mapped top-left
     * frame corner (-padding,-padding), shifted back by half its size so the icon's middle lands
     * on the corner; for a 48px icon the offset is 24. A failed decode draws nothing, and any
     * exception while drawing ends the method silently.
     */
    public void drawCloseIcon(Canvas canvas) {

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_black_close);
        if ((bitmap != null) && (!(bitmap.isRecycled()))) {
            float[] polyPoints1 = new float[2];
            float[] polyPoints2 = new float[2];
            polyPoints2[0] = -this.padding;
            polyPoints2[1] = -this.padding;

            matrix.mapPoints(polyPoints1, polyPoints2);

            float f = getRotation();

            Matrix rotateMatrix = new Matrix();
            rotateMatrix.postRotate(f);

            try {
                canvas.drawBitmap(bitmap,
                        polyPoints1[0] - (bitmap.getWidth() >> 1),
                        polyPoints1[1] - (bitmap.getHeight() >> 1), null);
                return;
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Returns local, untransformed bounds, which StickerManager.findStickerAt tests after
     * inverse-mapping a touch. When unselected, only the content counts. When selected, the bounds
     * grow by padding plus half the rotate icon's size so that touches on the handles still hit:
     * width 200, padding 10 and a 48px icon give -34 to 234.
     */
    @Override
    public RectF getBounds() {
        if (!selected) {
            return new RectF(0.0f, 0.0f, width, height);
        }
        Bitmap bitmap =
                StickerManager.getInstance().getRotateIcon(context);
        // Without a decodable icon, only the padding margin is added.
        if (bitmap == null) {
            return new RectF(-padding, -padding, width + padding, height + padding);
        }
        int rotateWidth = bitmap.getWidth();
        int rotateHeight = bitmap.getHeight();
        return new RectF(-padding - (rotateWidth >> 1),
                -padding - (rotateHeight >> 1),
                width + padding + (rotateWidth >> 1),
                height + padding + (rotateHeight >> 1));
    }

    /**
     * Builds a box around the mapped top-left frame corner from half the close icon's size,
     * rotates it about that corner by the sticker's rotation, and returns the axis-aligned
     * bounding box that mapRect produces, in screen coordinates. At 45 degrees this box is wider
     * than the icon itself. Returns null when the icon can't be decoded.
     */
    public RectF getTopLeftIconBounds() {

        Bitmap bitmap = StickerManager.getInstance().getCloseIcon(context);

        if ((bitmap != null) && !bitmap.isRecycled()) {

            float[] orgoin = new float[]{-padding, -padding};
            float[] allPoints = new float[2];
            matrix.mapPoints(allPoints, orgoin);
            RectF rectF = new RectF(allPoints[0] - (bitmap.getWidth() >> 1),
                    allPoints[1] - (bitmap.getHeight() >> 1),
                    allPoints[0] + (bitmap.getWidth() >> 1), allPoints[1] + (bitmap.getWidth() >> 1));
            Matrix matrix = new Matrix();
            matrix.postRotate(getRotation(), allPoints[0], allPoints[1]);
            RectF outRect = new RectF();
            matrix.mapRect(outRect, rectF);
            return outRect;
        }
        return null;
    }

    /**
     * Same construction as the top-left case, anchored at the mapped top-right frame corner (width
     * + padding, -padding).
     */
    public RectF getTopRightIconBounds() {

        Bitmap bitmap = StickerManager.getInstance().getCloseIcon(context);

        if ((bitmap != null) && !bitmap.isRecycled()) {

            float[] orgoin = new float[]{width + padding, -padding};
            float[] allPoints = new float[2];
            matrix.mapPoints(allPoints, orgoin);
            RectF rectF = new RectF(allPoints[0] - (bitmap.getWidth() >> 1),
                    allPoints[1] - (bitmap.getHeight() >> 1),
                    allPoints[0] + (bitmap.getWidth() >> 1), allPoints[1] + (bitmap.getWidth() >> 1));
            Matrix matrix = new Matrix();
            matrix.postRotate(getRotation(), allPoints[0], allPoints[1]);
            RectF outRect = new RectF();
            matrix.mapRect(outRect, rectF);
            return outRect;
        }
        return null;
    }

    /**
     * Maps the content center to the screen. Integer halving rounds odd sizes down, so a width of
     * 201 uses local x 100.
     */
    public final PointF getCenter()
    {
        float[] mappedPoint = new float[2];
        float[] centerPoint = new float[2];
        centerPoint[0] = (this.width >> 1);
        centerPoint[1] = (this.height >> 1);

        this.matrix.mapPoints(mappedPoint, centerPoint);

        return new PointF(mappedPoint[0], mappedPoint[1]);
    }

    /**
     * Same construction anchored at the mapped bottom-left frame corner; containsPoint tests
     * against this rectangle.
     */
    public RectF getBottomLeftIconBounds() {

        Bitmap bitmap = StickerManager.getInstance().getCloseIcon(context);

        if ((bitmap != null) && !bitmap.isRecycled()) {

            float[] orgoin = new float[]{-padding, height + padding};
            float[] allPoints = new float[2];
            matrix.mapPoints(allPoints, orgoin);
            RectF rectF = new RectF(allPoints[0] - (bitmap.getWidth() >> 1),
                    allPoints[1] - (bitmap.getHeight() >> 1),
                    allPoints[0] + (bitmap.getWidth() >> 1), allPoints[1] + (bitmap.getWidth() >> 1));
            Matrix matrix = new Matrix();
            matrix.postRotate(getRotation(), allPoints[0], allPoints[1]);
            RectF outRect = new RectF();
            matrix.mapRect(outRect, rectF);
            return outRect;
        }
        return null;
    }

    /**
     * Anchored at the mapped bottom-right frame corner and sized from the rotate icon rather than
     * the close icon. When the icon is missing it returns an empty RectF instead of null, which
     * contains no point, so callers can call contains without a null check.
     */
    public RectF getBottomRightIconBounds() {

        Bitmap bitmap = StickerManager.getInstance().getRotateIcon(context);

        if ((bitmap != null) && !bitmap.isRecycled()) {

            float[] orgoin = new float[]{width + padding, height + padding};
            float[] allPoints = new float[2];
            matrix.mapPoints(allPoints, orgoin);
            RectF rectF = new RectF(allPoints[0] - (bitmap.getWidth() >> 1),
                    allPoints[1] - (bitmap.getHeight() >> 1),
                    allPoints[0] + (bitmap.getWidth() >> 1), allPoints[1] + (bitmap.getWidth() >> 1));
            Matrix matrix = new Matrix();
            matrix.postRotate(getRotation(), allPoints[0], allPoints[1]);
            RectF outRect = new RectF();
            matrix.mapRect(outRect, rectF);
            return outRect;
        }

        return new RectF();
    }


    /**
     * Places the rotate icon with its middle on the mapped bottom-right frame corner, measured
     * from the given size rather than from width and height. As in drawCloseIcon, exceptions from
     * drawing are swallowed.
     */
    public void drawRotateIcon(Canvas canvas, int syncWidth, int syncHeight) {

        Bitmap bitmap = StickerManager.getInstance().getRotateIcon(context);

        if ((bitmap != null) && !bitmap.isRecycled()) {

            float[] polyPoints1 = new float[2];
            float[] polyPoints2 = new float[2];
            polyPoints2[0] = syncWidth + this.padding;
            polyPoints2[1] = syncHeight + this.padding;

            matrix.mapPoints(polyPoints1, polyPoints2);

            float f = getRotation();

            Matrix rotateMatrix = new Matrix();
            rotateMatrix.postRotate(f, 1.0F * polyPoints1[0], 1.0F * polyPoints1[1]);

            try {
                canvas.drawBitmap(bitmap,
                        polyPoints1[0] - (bitmap.getWidth() >> 1),
                        polyPoints1[1] - (bitmap.getHeight() >> 1), null);
                return;

            } catch (Exception e) {
                return;
            }
        }
    }


    /**
     * Expects (x,y) in screen coordinates. It reports a hit only when the sticker is selected and
     * the point lies in the bottom-left icon rectangle; a null rectangle counts as a miss.
     */
    public boolean containsPoint(float x, float y) {

        if (!this.selected) {

            return false;
        }
        final RectF rectF = this.getBottomLeftIconBounds();
        if ((rectF != null) && rectF.contains(x, y)) {

            return true;
        }
        return false;
    }
}
