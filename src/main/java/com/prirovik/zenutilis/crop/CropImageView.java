/*
 * Image fitting, frame layout and touch handling share imageRect and frameRect, both in view
 * coordinates. layoutFrame recomputes them whenever the bitmap, view size or crop mode changes: it
 * fits the bitmap into the padded area, then either maps a pending crop rect from source pixels or
 * centres a frame of the mode's ratio scaled by initialFrameScale. Touches then move or resize
 * frameRect, clamped to imageRect, and the getters convert it back to file or bitmap pixels.
 */
package com.prirovik.zenutilis.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows an image fitted into the view with a crop frame over it. The frame keeps the ratio of the
 * crop mode; it is moved by dragging inside it and resized by dragging a corner. Loading and
 * cropping run on {@link #executor} (LoadImageTask, CropTask).
 */
public class CropImageView extends ImageView {
    /** Width to height of the frame; FREE follows the image and may be resized freely. */
    public enum CropMode {
        FREE(0, 0), SQUARE(1, 1), RECTANGLE(4, 5), STORY(9, 16), RATIO_16_9(16, 9), RATIO_9_16(9, 16), RATIO_3_4(3, 4), RATIO_3_2(3, 2);

        public final int ratioX;
        public final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Read by onTouchEvent to ignore gestures while a load or crop runs; atomic so another thread
     * can flip them.
     */
    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    public final AtomicBoolean isCropping = new AtomicBoolean(false);

    private CropMode cropMode = CropMode.FREE;
    private float initialFrameScale = 1f;
    private Bitmap bitmap;
    /** Width of the image file; the loaded bitmap may be smaller. */
    private int sourceWidth;
    /** A crop rect in source pixels to show once the image is laid out. */
    private RectF pendingCropRect;
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both scale with screen density: at density 2, corners react within 48 px and dragging never
     * shrinks the frame below 96 px per side.
     */
    private final float touchRadius;
    private final float minFrameSize;
    /**
     * Index of the corner being dragged (see cornerAt), or -1; touchMove marks a drag of the whole
     * frame. Both last one gesture.
     */
    private int touchCorner = -1;
    private boolean touchMove;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minFrameSize = 48 * density;
        overlayPaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public CropMode getCropMode() {
        return cropMode;
    }

    /** A null mode is taken as FREE. The frame is laid out again for the new ratio. */
    public void setCropMode(CropMode mode) {
        cropMode = mode == null ? CropMode.FREE : mode;
        // A restored rect would keep the old ratio, so it is dropped and a fresh centred frame is
        // laid out.
        pendingCropRect = null;
        layoutFrame();
        invalidate();
    }

    /** Size of the first frame against the largest that fits; a value outside (0, 1] means 1. */
    public void setInitialFrameScale(float scale) {
        // Takes effect at the next layoutFrame; the current frame is left as it is.
        initialFrameScale = scale > 0f && scale <= 1f ? scale : 1f;
    }

    /** Shows a loaded image; cropRect (source pixels, may be null) is the frame to restore. */
    public void setLoadedBitmap(Bitmap loaded, int sourceWidth, RectF cropRect) {
        this.sourceWidth = sourceWidth;
        this.pendingCropRect = cropRect == null ? null : new RectF(cropRect);
        setImageBitmap(loaded);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        // setLoadedBitmap sets sourceWidth first, so this default applies only when no file width
        // was given, making file and bitmap scales the same.
        if (sourceWidth <= 0 && bm != null) {
            sourceWidth = bm.getWidth();
        }
        super.setImageBitmap(bm);
        layoutFrame();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /** The frame, in view coordinates. */
    public RectF getFrameRect() {
        return new RectF(frameRect);
    }

    /** The image as shown, in view coordinates. */
    public RectF getImageRect() {
        return new RectF(imageRect);
    }

    /** The frame in the image file's pixels, rounded; empty while no image is shown. */
    public RectF getActualCropRect() {
        if (bitmap == null || imageRect.width() <= 0) {
            return new RectF();
        }
        // Scales by the file's width, not the loaded bitmap's: a 4000-pixel-wide file shown 1000
        // wide gives 4, so a frame 100 view pixels from the image's left starts at 400.
        float scale = sourceWidth / imageRect.width();
        return new RectF(Math.round((frameRect.left - imageRect.left) * scale), Math.round((frameRect.top - imageRect.top) * scale),
                Math.round((frameRect.right - imageRect.left) * scale), Math.round((frameRect.bottom - imageRect.top) * scale));
    }

    /** Cuts the frame's part out of the loaded bitmap; null while no image is shown. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || imageRect.width() <= 0) {
            return null;
        }
        // Uses the loaded bitmap's width, so this works in its own, possibly sampled, pixels; left
        // and top are clamped to 0 and the size to what remains, at least 1, so rounding never
        // reaches outside the bitmap.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((frameRect.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((frameRect.top - imageRect.top) * scale));
        int width = Math.min(bitmap.getWidth() - left, Math.round(frameRect.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(frameRect.height() * scale));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fitted image depends on the view size, so a resize lays out image and frame again,
        // resetting the frame to the pending rect or a centred one.
        layoutFrame();
    }

    private void layoutFrame() {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is laid out until an image and a positive padded size both exist; the next size
        // or image change retries.
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // Fit-centre scale: a 2000x1000 bitmap in 1000x800 scales by 0.5 to 1000x500, placed 150
        // from the top.
        float scale = Math.min(viewWidth / (float) bitmap.getWidth(), viewHeight / (float) bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (viewWidth - width) / 2f;
        float top = getPaddingTop() + (viewHeight - height) / 2f;
        imageRect.set(left, top, left + width, top + height);
        if (pendingCropRect != null && pendingCropRect.width() > 0) {
            // The inverse of getActualCropRect's scale, so a restored rect lands where it was
            // taken; intersect trims any part outside the image.
            float toView = imageRect.width() / sourceWidth;
            frameRect.set(imageRect.left + pendingCropRect.left * toView, imageRect.top + pendingCropRect.top * toView,
                    imageRect.left + pendingCropRect.right * toView, imageRect.top + pendingCropRect.bottom * toView);
            frameRect.intersect(imageRect);
            return;
        }
        float ratio = ratio();
        // Starts full width and falls back to full height when too tall: in a 1000x500 image,
        // SQUARE would be 1000 high, so it becomes 500x500.
        float frameWidth = imageRect.width();
        float frameHeight = frameWidth / ratio;
        if (frameHeight > imageRect.height()) {
            frameHeight = imageRect.height();
            frameWidth = frameHeight * ratio;
        }
        frameWidth *= initialFrameScale;
        frameHeight *= initialFrameScale;
        frameRect.set(imageRect.centerX() - frameWidth / 2f, imageRect.centerY() - frameHeight / 2f,
                imageRect.centerX() + frameWidth / 2f, imageRect.centerY() + frameHeight / 2f);
    }

    private float ratio() {
        if (cropMode == CropMode.FREE) {
            // FREE uses the image's own ratio, so its first frame has the image's shape; its (0,
            // 0) pair is never divided.
            return imageRect.width() / imageRect.height();
        }
        return cropMode.ratioX / (float) cropMode.ratioY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Four bands dim the image around the frame: full width above and below, left and right
        // only between the frame's top and bottom, so no area is darkened twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frameRect.top, overlayPaint);
        canvas.drawRect(imageRect.left, frameRect.bottom, imageRect.right, imageRect.bottom, overlayPaint);
        canvas.drawRect(imageRect.left, frameRect.top, frameRect.left, frameRect.bottom, overlayPaint);
        canvas.drawRect(frameRect.right, frameRect.top, imageRect.right, frameRect.bottom, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || isLoading.get() || isCropping.get()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchCorner = cornerAt(x, y);
                // Corners take priority over moving; a press on neither returns false, so the view
                // does not take the rest of the gesture.
                touchMove = touchCorner < 0 && frameRect.contains(x, y);
                lastX = x;
                lastY = y;
                return touchCorner >= 0 || touchMove;
            case MotionEvent.ACTION_MOVE:
                if (touchMove) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchCorner >= 0) {
                    resizeFrame(x, y);
                }
                // Updated on every move so moveFrame gets the step since the previous event, not
                // since the press.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                touchCorner = -1;
                touchMove = false;
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int cornerAt(float x, float y) {
        float[][] corners = {{frameRect.left, frameRect.top}, {frameRect.right, frameRect.top},
                {frameRect.right, frameRect.bottom}, {frameRect.left, frameRect.bottom}};
        // Corners are tested from 0 to 3 within a square of touchRadius; the first hit wins where
        // squares overlap.
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= touchRadius && Math.abs(y - corners[i][1]) <= touchRadius) {
                return i;
            }
        }
        return -1;
    }

    private void moveFrame(float dx, float dy) {
        // Clamps the step so the frame stays inside the image: with the frame 10 px right of the
        // image's left edge, a -30 step becomes -10.
        dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, dx));
        dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, dy));
        frameRect.offset(dx, dy);
    }

    /** Drags the touched corner while the opposite one stays; a fixed mode keeps its ratio. */
    private void resizeFrame(float x, float y) {
        // The anchor is the corner opposite the touched one; limitX and limitY are the room from
        // it to the image edge on the dragged side.
        float anchorX = touchCorner == 0 || touchCorner == 3 ? frameRect.right : frameRect.left;
        float anchorY = touchCorner == 0 || touchCorner == 1 ? frameRect.bottom : frameRect.top;
        float limitX = anchorX == frameRect.right ? anchorX - imageRect.left : imageRect.right - anchorX;
        float limitY = anchorY == frameRect.bottom ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        // min caps at the room left and max then raises to minFrameSize, so the minimum wins if
        // the room is smaller.
        float width = Math.max(minFrameSize, Math.min(limitX, Math.abs(x - anchorX)));
        float height = Math.max(minFrameSize, Math.min(limitY, Math.abs(y - anchorY)));
        if (cropMode != CropMode.FREE) {
            float ratio = ratio();
            // A fixed ratio takes height from width and, if that overflows, width from the capped
            // height: SQUARE with room 800x500 and a drag of 700x600 gives 700 high, cut to
            // 500x500.
            height = width / ratio;
            if (height > limitY) {
                height = limitY;
                width = height * ratio;
            }
        }
        float left = anchorX == frameRect.right ? anchorX - width : anchorX;
        float top = anchorY == frameRect.bottom ? anchorY - height : anchorY;
        frameRect.set(left, top, left + width, top + height);
    }
}
