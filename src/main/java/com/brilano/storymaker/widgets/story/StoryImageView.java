/*
 * Shows one story slot: an empty placeholder with a plus icon and a dashed border, or a chosen
 * image or video whose placement is edited by drag and pinch gestures through one shared Matrix.
 * setStory and loadStory decide the path. Still images are decoded and posted to the view, and a
 * pending fit then scales them to fill it. Videos go through VideoLoader, whose onLoaded callback
 * stores the parsed StoryVideo so that prepareVideo can build a recorder, a frame composer, a
 * filter pipeline and an optional MediaPlayer for sound. Drawing and bitmap swaps share one lock.
 * Gesture edits keep part of the image visible, light center guides with a short vibration, and
 * are reported through SizeChangedListener.
 */
package com.brilano.storymaker.widgets.story;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.res.ResourcesCompat;

import com.prirovik.videorecorder.bitmaprecorder.mock.MockRecorderView;
import com.brilano.storymaker.R;
import com.brilano.storymaker.models.StoryVideo;
import com.brilano.storymaker.models.story.StoryRequest;
import com.brilano.storymaker.models.story.StoryResult;

import app.support.util.FileUtils;
import app.support.ToastUtils;
import app.support.cache.BitmapCache;
import video.playback.ProgressListener;
import recording.bitmap.FrameRecorder;
import recording.bitmap.Releasable;
import recording.bitmap.RecorderSession;
import app.cache.CachedMockRecorder;
import video.frames.layer.VideoComposer;
import app.effect.FilterChain;
import app.effect.FrameProcessor;
import bitmap.source.file.FileFrameStore;
import app.story.VideoLoader;
import app.story.StoryImageFrame;
import app.storage2.AppUtils.CollectionUtils;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extends MockRecorderView so an inherited recorder slot, set through setRecorder, can drive
 * frames while a video plays. Implements VideoLoader.LoadListener so loadVideoInfo can hand the
 * parsed video back through onLoaded.
 */
public class StoryImageView extends MockRecorderView implements VideoLoader.LoadListener {
    /**
     * Stroke width in pixels of the border drawn while bound is true. getBoundPath insets its
     * rectangle by half of this value, so the whole stroke stays inside the view.
     */
    public final float boundWidth;
    public final int boundColor;
    /**
     * The single matrix that holds the image's scale and translation. Gestures, setProgress,
     * setFit, onSizeChanged and setValues change it in place and then push it with setImageMatrix.
     * getStoryTemplate hands out this same live instance.
     */
    public final Matrix imageMatrix;

    // Gesture related fields
    public float lastPinchDistance;
    /**
     * Previous single-finger position, used as the origin of the next drag step. Move events store
     * it truncated to whole pixels.
     */
    public float lastTouchX;
    public float lastTouchY;

    /**
     * Set before a new bitmap is posted. After the swap, setImageBitmapSuper runs setFit(false)
     * once and then clears the flag.
     */
    public boolean fitPending;
    /**
     * Set by onLoaded when the loader returned no video. A successful load clears it.
     */
    public boolean parseFailed = false;
    public boolean bound;
    /**
     * When true, the empty slot is only filled white, with no plus icon and no dashed border.
     */
    public boolean layered;
    public boolean recording;
    /**
     * While withRecord is true, onDraw skips every frame unless needsRecord is set.
     * setImageBitmapWithRecord sets both flags and each completed draw clears needsRecord, so each
     * supplied bitmap is drawn once.
     */
    public volatile boolean withRecord;
    public volatile boolean needsRecord;
    public final int emptyColor;
    public final int emptyStrokeColor;
    /**
     * Refreshed from getWidth and getHeight at the start of every onDraw. Gesture math and the
     * path helpers use these cached values, so they stay zero until the first draw.
     */
    public int viewWidth;
    public int viewHeight;
    public StoryRequest story;
    public StoryRequest previousStory; // Restored when video parsing fails
    public VideoComposer frameSource;
    /**
     * Built by prepareVideo. Released and set to null by releaseResources and by
     * onDetachedFromWindow.
     */
    public volatile CachedMockRecorder recorder;
    public volatile StoryVideo storyVideo;
    public FrameProcessor pipeline;
    public MediaPlayer audioPlayer;

    /**
     * prepareVideo resets this to false. While it is true, neither the recorder listener nor the
     * audio completion listener restarts playback.
     */
    public AtomicBoolean playbackStopped = new AtomicBoolean(false);

    /**
     * Decoded once per view instance when it is created, and drawn with its natural pixel size.
     */
    public final Bitmap plusIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_plus);
    public final Paint strokePaint;
    /**
     * Dash pattern of 10 pixels drawn and 2 pixels skipped, used only for the placeholder border.
     */
    public final PathEffect dashPathEffect;
    public boolean started;
    public final int dashWidth;
    public final Paint clearPaint;
    public SizeChangedListener sizeChangedListener;
    public VideoProcessingListener videoProcessingListener;
    /**
     * Assigned the Context in the constructor, so views created with the same Context share one
     * monitor for drawing and bitmap swaps.
     */
    public final Object lock;
    /**
     * Toggled by updateGuides. While it is true, onDraw draws a line of guideSize thickness across
     * the view's center.
     */
    public boolean horizontalGuide;
    public boolean verticalGuide;
    public final int guideSize;
    public final Paint guidePaint;
    /**
     * Latest mode requested from setFit. The delayed fit task reads it when it runs, so the most
     * recent call decides the result.
     */
    public boolean fitInside;
    /**
     * The bitmap currently handed to ImageView, assigned under lock in setImageBitmapSuper. It may
     * be null or recycled, and every user checks for that before reading its size.
     */
    public Bitmap bitmap;
    /**
     * Zoom bounds. setFit derives all three from the bitmap and view sizes, and loadStory restores
     * min and max from the story. getProgress and setProgress map the range onto -50..50 with
     * fitScale at 0.
     */
    public float minScale;
    public float maxScale;
    public float fitScale;

    public StoryImageView(Context context) {
        this(context, null);
    }

    public StoryImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the paints and reads dimensions once. strokePaint is shared by the placeholder and
     * border drawing, and each of them resets its style, width, color and effect before use.
     */
    public StoryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = getResources();
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(res.getDimension(R.dimen.divider_size));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        emptyColor = ResourcesCompat.getColor(getContext().getResources(), R.color.story_empty_color, null);
        emptyStrokeColor = ResourcesCompat.getColor(
                getContext().getResources(),
                R.color.story_empty_stroke_color,
                null);

        boundWidth = getResources().getDimensionPixelSize(R.dimen.bound_size);
        boundColor = ResourcesCompat.getColor(getResources(), R.color.black, null);

        // MATRIX scale type makes ImageView draw through setImageMatrix instead of applying its
        // own fitting.
        setScaleType(ScaleType.MATRIX);
        imageMatrix = new Matrix();
        dashPathEffect = new DashPathEffect(new float[]{10, 2}, 0);
        dashWidth = CollectionUtils.dpToPx(getContext(), 0.5f);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.WHITE);
        clearPaint.setStrokeWidth(1);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        guideSize = CollectionUtils.dpToPx(context, 1);
        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setStyle(Paint.Style.FILL);
        guidePaint.setColor(Color.parseColor("#FFA0A9B1"));
        lock = context;
    }

    /**
     * Calls ImageView's own onDraw, which draws the drawable through imageMatrix. It skips this
     * class's onDraw, so it neither recurses nor takes the lock again.
     */
    public void drawBaseLayer(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void drawBaseLayerAlt(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Draws only when a story image exists, its bitmap has arrived and bound is set. Clearing the
     * path effect keeps the placeholder's dash from leaking into the border.
     */
    public void drawBoundFrame(Canvas canvas) {
        if (!hasImage() || bitmap == null || !bound) {
            return;
        }

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(boundWidth);
        strokePaint.setColor(boundColor);
        strokePaint.setPathEffect(null);
        final Path boundPath = getBoundPath();
        if (boundPath != null) {
            canvas.drawPath(boundPath, strokePaint);
        }
    }

    /**
     * Runs when there is no image path or the bitmap has not yet been swapped in. The layered
     * variant paints only a white fill. The normal variant paints a colored fill, then the plus
     * icon, then the dashed border.
     */
    public void drawPlaceholder(Canvas canvas) {
        if (hasImage() && bitmap != null) {
            return;
        }
        if (layered) {
            final Path emptyPath = getEmptyPath();
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(emptyPath, strokePaint);
        } else {
            strokePaint.setColor(emptyColor);
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setPathEffect(null);
            final Path emptyPath = getEmptyPath();
            if (emptyPath != null) {
                canvas.drawPath(emptyPath, strokePaint);
            }

            float plusX;
            float plusY;

            // By default margin and center are the icon's top-left offsets that center it. For
            // example, a view 400 tall with a 48-pixel icon gives margin 176.
            int margin = (viewHeight - plusIcon.getHeight()) / 2;
            int center = (viewWidth - plusIcon.getWidth()) / 2;
            final ViewParent parent = getParent();

            if (!(parent instanceof ViewGroup)) {
                plusX = center;
                plusY = margin;
            } else {
                final ViewGroup parentView = (ViewGroup) parent;
                final Object parentTag = parentView.getTag();

                // The parent's String tag names the layout design. The designs listed below move
                // the icon, and most of them only do so for the first slot, where the view's tag
                // is 0.
                if (!(parentTag instanceof String)) {
                    plusX = center;
                    plusY = margin;
                } else {
                    final String designName = (String) parentTag;

                    if (TextUtils.isEmpty(designName)) {
                        plusX = center;
                        plusY = margin;
                    } else {
                        // Unboxes the view's own tag, so a view inside a parent with a non-empty
                        // String tag must carry an Integer tag.
                        final int imageIndex = (int) getTag();
                        if (TextUtils.equals(designName, "symmetrical_11")) {
                            plusX = center;
                            plusY = margin - plusIcon.getHeight();
                        } else if (TextUtils.equals(designName, "film_6") && imageIndex == 0) {
                            // The parent height times 126/640 gives the height of a top band, and
                            // the icon is centered vertically in that band. For example, a parent
                            // 1280 tall gives margin 252, and a 48-pixel icon then gets plusY 102.
                            margin = (int) (parentView.getHeight() * 126 / 640f);
                            plusX = center;
                            plusY = (margin - plusIcon.getHeight()) / 2f;
                        } else if (TextUtils.equals(designName, "paper_10") && imageIndex == 0) {
                            // Centers the icon horizontally within a left band 126/360 of the
                            // parent's width, keeping the default vertical position.
                            center = (int) (parentView.getWidth() * 126 / 360f);
                            plusX = (center - plusIcon.getWidth()) / 2f;
                            plusY = margin;
                        } else if (TextUtils.equals(designName, "snapshot_7") && imageIndex == 0) {
                            margin = (int) (parentView.getHeight() * 138.5 / 640);
                            plusX = center;
                            plusY = (margin - plusIcon.getHeight()) / 2f;
                        } else if (TextUtils.equals(designName, "snapshot_8") && imageIndex == 0) {
                            margin = (int) (parentView.getHeight() * 138 / 640f);
                            plusX = center;
                            plusY = (margin - plusIcon.getHeight()) / 2f;
                        } else if (TextUtils.equals(designName, "snapshot_10") && imageIndex == 0) {
                            // Centers the icon in the part of the slot to the right of splitX. For
                            // example, a parent 720 wide gives splitX 518, and with viewWidth 720
                            // and a 48-pixel icon plusX is 518 + 77 = 595.
                            final int splitX = (int) (parentView.getWidth() * 259 / 360f);
                            plusX = splitX + (viewWidth - splitX - plusIcon.getWidth()) / 2f;
                            plusY = margin;
                        } else if (TextUtils.equals(designName, "snapshot_11") && imageIndex == 0) {
                            margin = (int) (parentView.getHeight() * 139.5 / 640);
                            plusX = center;
                            plusY = (margin - plusIcon.getHeight()) / 2f;
                        } else if (TextUtils.equals(designName, "attitude_4") && imageIndex == 0) {
                            margin = (int) (parentView.getHeight() * 100 / 640f);
                            plusX = center;
                            plusY = (margin - plusIcon.getHeight()) / 2f;
                        } else if (TextUtils.equals(designName, "layered_4") && imageIndex == 0) {
                            margin = (int) (parentView.getHeight() * 137 / 640f);
                            plusX = center;
                            plusY = (margin - plusIcon.getHeight()) / 2f;
                        } else if (TextUtils.equals(designName, "layered_8") && imageIndex == 0) {
                            margin = (int) (parentView.getHeight() * 289 / 640f);
                            plusX = center;
                            plusY = (margin - plusIcon.getHeight()) / 2f;
                        } else if (TextUtils.equals(designName, "layered_9") && imageIndex == 0) {
                            plusX = center;
                            plusY = margin - plusIcon.getWidth();
                        } else if (TextUtils.equals(designName, "layered_10") && imageIndex == 0) {
                            margin = (int) (parentView.getHeight() * 255 / 640f);
                            plusX = center;
                            plusY = (margin - plusIcon.getHeight()) / 2f;
                        } else if (TextUtils.equals(designName, "artistic_12") && imageIndex == 0) {
                            plusX = center;
                            plusY = margin - plusIcon.getHeight();
                        } else if (TextUtils.equals(designName, "digital_3") && imageIndex == 0) {
                            margin = (int) (parentView.getHeight() * 137 / 640f);
                            plusX = center;
                            plusY = (margin - plusIcon.getHeight()) / 2f;
                        } else if (TextUtils.equals(designName, "digital_8") && imageIndex == 0) {
                            plusX = center;
                            plusY = margin - plusIcon.getHeight();
                        } else {
                            plusX = center;
                            plusY = margin;
                        }
                    }
                }
            }

            canvas.drawBitmap(plusIcon, plusX, plusY, null);

            // Switches the shared paint back to a thin dashed stroke for the slot outline.
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(dashWidth);
            strokePaint.setPathEffect(dashPathEffect);
            strokePaint.setColor(emptyStrokeColor);

            final Path dashPath = getDashPath();
            if (dashPath != null) {
                canvas.drawPath(dashPath, strokePaint);
            }
        }
    }

    /**
     * Computes the image's on-screen size as the drawable's intrinsic size times the current
     * scale. It then shifts the translation so that at least a third of the width and height stays
     * inside each edge. For example, with viewWidth 300 and a scaled width of 600, translateX is
     * capped at 100 and floored at -400.
     */
    public final void clampMatrix() {
        final Drawable d = getDrawable();

        if (!hasImage() || d == null) {
            return;
        }

        // Get image width
        float dw = d.getIntrinsicWidth();
        int scaleWidth = (int) (currentScaleX() * dw);

        // Get image height
        float dh = d.getIntrinsicHeight();
        int scaleHeight = (int) (currentScaleY() * dh);

        // Keep at least a third of the image inside the right edge
        if (CollectionUtils.getMatrixTranslateX(imageMatrix) > viewWidth - scaleWidth / 3f) {
            imageMatrix.postTranslate(-(CollectionUtils.getMatrixTranslateX(
                    imageMatrix) - viewWidth + scaleWidth / 3f), 0);
        }

        // Keep at least a third of the image inside the left edge
        if (CollectionUtils.getMatrixTranslateX(imageMatrix) < -2 * scaleWidth / 3f) {
            imageMatrix.postTranslate(-(CollectionUtils.getMatrixTranslateX(
                    imageMatrix) + 2 * scaleWidth / 3f), 0);
        }

        // Keep at least a third of the image inside the bottom edge
        if (CollectionUtils.getMatrixTranslateY(imageMatrix) > viewHeight - scaleHeight / 3f) {
            imageMatrix.postTranslate(0,
                    -CollectionUtils.getMatrixTranslateY(imageMatrix) + viewHeight - scaleHeight / 3f);
        }

        // Keep at least a third of the image inside the top edge
        if (CollectionUtils.getMatrixTranslateY(imageMatrix) < -2 * scaleHeight / 3f) {
            imageMatrix.postTranslate(0, -(CollectionUtils.getMatrixTranslateY(
                    imageMatrix) + 2 * scaleHeight / 3f));
        }

        setImageMatrix(imageMatrix);
    }

    /**
     * Reads the X scale entry of imageMatrix. This equals the zoom factor while the matrix holds
     * no rotation or skew.
     */
    public float currentScaleX() {
        return CollectionUtils.getMatrixScaleX(imageMatrix);
    }

    public float currentScaleY() {
        return CollectionUtils.getMatrixScaleY(imageMatrix);
    }

    public boolean canDrag(float dx, float dy) {
        return true;
    }

    /**
     * Uses the live view size rather than the cached viewWidth and viewHeight. With boundWidth 4
     * the rectangle runs from 2 to width - 2.
     */
    public Path getBoundPath() {
        final RectF pathRect = new RectF(boundWidth / 2f, boundWidth / 2f, getWidth() - boundWidth / 2f,
                getHeight() - boundWidth / 2f);
        final Path p = new Path();
        p.addRect(pathRect, Path.Direction.CCW);
        return p;
    }

    /**
     * Full-view rectangle from the size cached in onDraw. It is zero-sized before the first draw.
     */
    public Path getDashPath() {
        final RectF pathRect = new RectF(0, 0, viewWidth, viewHeight);
        final Path p = new Path();
        p.addRect(pathRect, Path.Direction.CCW);
        return p;
    }

    public Path getEmptyPath() {
        final RectF pathRect = new RectF(0, 0, viewWidth, viewHeight);
        final Path p = new Path();
        p.addRect(pathRect, Path.Direction.CCW);
        return p;
    }

    /**
     * Returns 0 unless a video story has a recorder with a sink. The sink is cast to
     * RecorderSession, and its frame total is also written back into the recorder's totalFrames.
     */
    public int getDuration() {
        int duration = 0;
        if (isSupportedImage() && recorder != null) {
            final FrameRecorder current = recorder;
            final Releasable sink = current.sink;
            if (sink != null) {
                duration = ((RecorderSession) sink).getTotalFrames();
                current.totalFrames = duration;
            }
        }
        return duration;
    }

    /**
     * Maps the current scale to -50..50, with fitScale at 0 and linear steps toward maxScale and
     * minScale. The 0.5 offsets round half away from zero. For example, with fit 1 and max 3,
     * scale 2 gives 25.5, truncated to 25. With min 0.25, scale 0.625 gives -25.5, truncated to
     * -25.
     */
    public int getProgress() {
        final float currentScale = currentScaleX();
        if (currentScale == fitScale) {
            return 0;
        }
        if (currentScale > fitScale) {
            return (int) (0.5f + 50f * (currentScale - fitScale) / (maxScale - fitScale));
        }
        return (int) (-0.5f + 50f * (currentScale - minScale) / (fitScale - minScale) - 50f);
    }

    public StoryRequest getStoryRequest() {
        return story;
    }

    /**
     * Pairs the story with the live imageMatrix, so later gestures also change the returned
     * template's matrix.
     */
    public StoryResult getStoryTemplate() {
        return new StoryResult(story, imageMatrix);
    }

    /**
     * True for both stills and videos whenever the story has a non-empty path.
     */
    public boolean hasImage() {
        return story != null && !TextUtils.isEmpty(story.getImagePath());
    }

    /**
     * Edits are ignored until the story has a path. Gestures scale and translate imageMatrix, and
     * each step is clamped and pushed straight to the view.
     */
    public void handleTouch(MotionEvent event) {
        if (!hasImage()) {
            return;
        }
        final int pointerCount = event.getPointerCount();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Remember the finger distance for pinching, or the touch position for dragging
                if (pointerCount >= 2) {
                    final float x = event.getX(0) - event.getX(1);
                    final float y = event.getY(0) - event.getY(1);
                    lastPinchDistance = (float) Math.sqrt(x * x + y * y);
                } else {
                    // Only handle a single touch
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerCount >= 2) {
                    // Zooming
                    final float x = event.getX(0) - event.getX(1);
                    final float y = event.getY(0) - event.getY(1);

                    // New distance multiplier
                    final float distance = (float) Math.sqrt(x * x + y * y);
                    // The change in finger distance is divided by the view's diagonal and then
                    // squared as (1 + s)^2. For example, with a diagonal of 500 and fingers moving
                    // 50 pixels apart, s is 0.1 and the factor is 1.21.
                    final float scale = (distance - lastPinchDistance) / (float) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
                    lastPinchDistance = distance;
                    float scaleP = 1 + scale;
                    scaleP *= scaleP;

                    final float currentScale = currentScaleX() * scaleP;

                    // A step that would leave minScale..maxScale is dropped whole rather than
                    // clamped, so zoom stops at the last in-range scale.
                    if (currentScale <= maxScale && currentScale >= minScale) {
                        // Center of view, for image scale's offset
                        int wCenter = viewWidth / 2;
                        int hCenter = viewHeight / 2;

                        // Scaling about the origin and then shifting by -(s - 1) * size / 2 keeps
                        // the view's center point fixed on screen.
                        imageMatrix.postScale(scaleP, scaleP);
                        imageMatrix.postTranslate(-(scaleP * viewWidth - viewWidth) / 2f,
                                -(scaleP * viewHeight - viewHeight) / 2f);
                        imageMatrix.postTranslate(-(wCenter - viewWidth / 2f) * scaleP,
                                -(hCenter - viewHeight / 2f) * scaleP);

                        setImageMatrix(imageMatrix);
                        clampMatrix();
                    }
                } else {
                    // Dragging
                    int dx = (int) (lastTouchX - event.getX());
                    int dy = (int) (lastTouchY - event.getY());

                    lastTouchX = (int) event.getX();
                    lastTouchY = (int) event.getY();
                    imageMatrix.postTranslate(-dx, -dy);
                    setImageMatrix(imageMatrix);
                    clampMatrix();
                }
                // After a move, the bitmap's center is mapped through the matrix. A guide turns on
                // when that point lies within 5 dp of the view's horizontal or vertical center
                // line.
                if (bitmap == null || bitmap.isRecycled()) {
                    updateGuides(false, false);
                    return;
                }
                // mapPoints writes into its first argument, so mvals receives the mapped center
                // and dst holds the source point in bitmap pixels.
                final float[] mvals = new float[2];
                final float[] dst = new float[]{bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f};
                imageMatrix.mapPoints(mvals, dst);

                boolean hGuide = false;
                boolean vGuide = false;

                final float centerW = getWidth() / 2f;
                final float centerH = getHeight() / 2f;
                if (Math.abs(centerH - mvals[1]) <= CollectionUtils.dpToPx(getContext(), 5)) {
                    hGuide = true;
                }
                if (Math.abs(centerW - mvals[0]) <= CollectionUtils.dpToPx(getContext(), 5)) {
                    vGuide = true;
                }

                updateGuides(hGuide, vGuide);
                break;
            // Up, cancel and pointer-up events land here. They report the final matrix only while
            // bound, and they always hide the guides.
            default:
                if (bound && sizeChangedListener != null) {
                    sizeChangedListener.onMatrixChanged(this);
                }
                updateGuides(false, false);
                break;
        }
    }

    /**
     * Synchronized. Rebuilds the playback chain from scratch: everything is released first, then
     * for a video story with parsed metadata it builds an ARGB_4444 frame bitmap at the video's
     * size, a recorder and a composer wired to each other, and audio when a path exists.
     */
    public synchronized void prepareVideo() throws IOException {
        playbackStopped.set(false);
        releaseResources();

        // For a still image, or a video that is not yet parsed, any recorder is dropped and the
        // inherited slot is detached.
        if (!isSupportedImage() || storyVideo == null) {
            if (recorder != null) {
                recorder.releaseResources();
                recorder = null;
            }
            setRecorder(null);
            return;
        }

        // Metadata without a positive width, height or duration stops here, after everything has
        // been released and with no recorder built.
        if (storyVideo.getFrameWidth() <= 0 || storyVideo.getFrameHeight() <= 0 || storyVideo.getDuration() <= 0) {
            return;
        }

        // Stores the longer frame side, which loadStory later reuses as the load size.
        story.setSize(Math.max(storyVideo.getFrameWidth(), storyVideo.getFrameHeight()));

        final Bitmap bitmap = Bitmap.createBitmap(storyVideo.getFrameWidth(), storyVideo.getFrameHeight(), Bitmap.Config.ARGB_4444);
        recorder = new CachedMockRecorder(bitmap, 24,
                storyVideo.getFrameWidth() * storyVideo.getFrameHeight() * 12);
        // The composer keeps a reference to the recorder and also becomes its sink.
        // configurePipeline then adds the filter chain to the composer as a segment.
        frameSource = new VideoComposer();
        frameSource.recorder = recorder;
        recorder.setSink(frameSource);
        configurePipeline(frameSource);

        setRecorder(recorder);
        // Each time the playing state changes, the recorder is stopped and, unless playbackStopped
        // is set, started again, which loops the video.
        recorder.frameListener = new ProgressListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onPlayingChanged(boolean success) {
                if (recorder.running) {
                    recorder.stop(false);
                }
                if (!playbackStopped.get()) {
                    recorder.start();
                }
            }
        };
        if (recorder.running) {
            recorder.stop(false);
        }
        recorder.start();

        // With no audio path, any player is released and the method ends with video only.
        if (TextUtils.isEmpty(storyVideo.getAudioPath())) {
            if (audioPlayer != null) {
                audioPlayer.release();
                audioPlayer = null;
            }
            return;
        }

        // releaseResources at the start of this method already set audioPlayer to null, so each
        // call that has audio builds a new player.
        if (audioPlayer == null) {
            audioPlayer = new MediaPlayer();
            audioPlayer.setDataSource(storyVideo.getAudioPath());
            audioPlayer.prepareAsync();
            // Once prepared, the audio starts and the story's mute flag is applied through
            // setMute. On completion the audio restarts unless playback was stopped.
            audioPlayer.setOnPreparedListener(mediaPlayer -> {
                audioPlayer.start();
                setMute(story.isMute());
            });
            audioPlayer.setOnCompletionListener(mediaPlayer -> {
                if (!playbackStopped.get()) {
                    mediaPlayer.start();
                }
            });
        }
    }

    /**
     * Releases the inherited active recorder, the own recorder, the composer and the audio player,
     * setting each to null so a repeated call does nothing further.
     */
    public void releaseResources() {
        if (activeRecorder != null) {
            activeRecorder.releaseResources();
            activeRecorder = null;
        }
        if (recorder != null) {
            recorder.releaseResources();
            recorder = null;
        }
        if (frameSource != null) {
            frameSource.release();
            frameSource = null;
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (recorder != null) {
            recorder.releaseResources();
            recorder = null;
        }
        setRecorder(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (bitmap == null || bitmap.isRecycled() || w == 0 || h == 0 || oldw == 0 || oldh == 0 || !hasImage()) {
            return;
        }

        final float scaleX = CollectionUtils.getMatrixScaleX(imageMatrix);
        final float scaleY = CollectionUtils.getMatrixScaleY(imageMatrix);

        final float transX = CollectionUtils.getMatrixTranslateX(imageMatrix);
        final float transY = CollectionUtils.getMatrixTranslateY(imageMatrix);

        final float fw = bitmap.getWidth();
        final float fh = bitmap.getHeight();

        imageMatrix.reset();
        imageMatrix.postScale(scaleX * fw / oldw * w / fw, scaleY * fh / oldh * h / fh);
        imageMatrix.postTranslate(transX / oldw * w, transY / oldh * h);
        setImageMatrix(imageMatrix);
    }

    @Override
    public void onDraw(Canvas canvas) {
        synchronized (lock) {
            if (withRecord && !needsRecord) {
                return;
            }
            needsRecord = false;
            viewWidth = getWidth();
            viewHeight = getHeight();
            drawPlaceholder(canvas);
            drawBaseLayer(canvas);
            drawBoundFrame(canvas);

            if (horizontalGuide) {
                final float h = (getHeight() - guideSize) / 2f;
                canvas.drawLine(0, h, getWidth(), h + guideSize, guidePaint);
            }

            if (verticalGuide) {
                final float v = (getWidth() - guideSize) / 2f;
                canvas.drawLine(v, 0, v + guideSize, getHeight(), guidePaint);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        return false;
    }

    /**
     * Reads the flag from story, so a story must be set.
     */
    public boolean isMuted() {
        return story.isMute();
    }

    @Override
    public void onLoaded(StoryVideo parsedVideo) {
        started = false;
        if (parsedVideo != null) {
            storyVideo = parsedVideo;
            parseFailed = false;
        } else {
            story = previousStory;
            parseFailed = true;
        }
        if (videoProcessingListener != null) {
            videoProcessingListener.onVideoLoaded();
        }
    }

    // True when the story points to a file that is not a jpg, jpeg, png or webp image
    public boolean isSupportedImage() {
        // hasImage already checks the story and its path. The suffix tests lower-case the path, so
        // a.PNG counts as an image and is excluded, and any path that ends with those letters
        // matches.
        return hasImage()
                && story != null
                && !TextUtils.isEmpty(story.getImagePath())
                && !story.getImagePath().toLowerCase().endsWith("jpg")
                && !story.getImagePath().toLowerCase().endsWith("jpeg")
                && !story.getImagePath().toLowerCase().endsWith("png")
                && !story.getImagePath().toLowerCase().endsWith("webp");
    }

    /**
     * The parameter shadows the field. min and max come from the argument, while the
     * video-or-image test, the stored size and the path read the field this.story. A still image
     * is decoded from the argument at the current view size.
     */
    public void loadStory(StoryRequest story) {
        releaseResources();
        maxScale = story.getMax();
        minScale = story.getMin();

        if (!isSupportedImage()) {
            setImageBitmap(story.getBitmap(getWidth(), getHeight()));
        } else {
            fitPending = false;
            int size = this.story.getSize();
            if (size <= 0) {
                size = Math.max(getWidth(), getHeight());
            }
            VideoLoader.loadVideoInfo(this.story.getImagePath(), size, StoryImageView.this);
        }
    }

    /**
     * Redraws only when the value actually changes.
     */
    public void setBound(boolean bound) {
        if (this.bound != bound) {
            this.bound = bound;
            postInvalidate();
        }
    }

    /**
     * Runs after a delay of 1000/60 = 16 ms through postDelayed, on the UI thread after layout.
     * For example, a 1000x500 bitmap in a 400x400 view gives f 0.4 and fH 0.8, so fit is 0.8, max
     * 2.4 and min about 0.133. Fitting inside uses 0.4 with offset (0, 100). Filling uses 0.8 with
     * offset (-200, 0).
     */
    public void setFit(boolean fitInside) {
        this.fitInside = fitInside;

        postDelayed(() -> {
            final boolean fitInside1 = this.fitInside;
            try {
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }

                imageMatrix.reset();
                int fw = bitmap.getWidth();
                int fh = bitmap.getHeight();
                float f = (getWidth() / (float) fw);
                float fH = getHeight() / (float) fh;
                float maxF = Math.max(f, fH);
                float minF = Math.min(f, fH);
                maxScale = maxF * 3;
                minScale = minF / 3;
                fitScale = maxF;
                // Writes the bounds back so that loadStory can restore them for this story.
                story.setMax(maxScale);
                story.setMin(minScale);

                // A bitmap exactly the size of the view keeps the identity matrix set by reset.
                if (fw != getWidth() || fh != getHeight()) {
                    if (fitInside1) {
                        f = minF;
                    } else {
                        f = maxF;
                    }
                    imageMatrix.postScale(f, f);
                    imageMatrix.postTranslate((getWidth() - f * fw) / 2f,
                            (getHeight() - f * fh) / 2f);
                }

                setImageMatrix(imageMatrix);
            } catch (Exception e) {
            }
        }, 1000 / 60);
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        withRecord = false;
        setImageBitmapSuper(bitmap);
    }

    /**
     * Posts the swap so it can be called from any thread. The pending fit runs after the swap, so
     * setFit reads the new bitmap's dimensions.
     */
    public void setImageBitmapSuper(final Bitmap bitmap) {
        post(() -> {
            // Swapped under the drawing lock: ImageView clears its drawable before setting the
            // new one, and a story export captures this view on its own thread.
            synchronized (lock) {
                StoryImageView.super.setImageBitmap(bitmap);
                StoryImageView.this.bitmap = bitmap;
            }

            if (fitPending) {
                setFit(false);
                fitPending = false;
            }
        });
    }

    /**
     * Arms a single draw for this bitmap even while recorder-driven drawing suppresses other
     * frames.
     */
    public void setImageBitmapWithRecord(Bitmap bitmap) {
        withRecord = true;
        needsRecord = true;
        setImageBitmapSuper(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    public void setLayered(boolean layered) {
        this.layered = layered;
        postInvalidate();
    }

    /**
     * Stores the flag on the story before touching audioPlayer. The player must exist at this
     * point, which holds when this is called from its prepared listener.
     */
    public void setMute(boolean mute) {
        story.setMute(mute);
        if (mute) {
            audioPlayer.setVolume(1.0f, 1.0f);
        } else {
            audioPlayer.setVolume(0.0f, 0.0f);
        }
    }

    public void setOnSizeChangedListener(SizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    public void setOnVideoProcessingListener(VideoProcessingListener videoProcessingListener) {
        this.videoProcessingListener = videoProcessingListener;
    }

    public void setParseFailed(boolean failed) {
        parseFailed = failed;
    }

    /**
     * Inverse of getProgress. With fit 1, max 3 and min 0.25, the value 25 gives 2.0, -25 gives
     * 0.625, and 0 gives fit. The else-if branch is only reached by 0.
     */
    public void setProgress(final int value) {
        float newScale;

        if (value > 0) {
            newScale = (maxScale - fitScale) * value / 50f + fitScale;
        } else if (value >= 0) {
            newScale = fitScale;
        } else {
            newScale = (fitScale - minScale) * (value + 50) / 50f + minScale;
        }

        if (newScale == currentScaleX()) {
            return;
        }

        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        final float currentTranslateX = CollectionUtils.getMatrixTranslateX(imageMatrix);
        final float currentTranslateY = CollectionUtils.getMatrixTranslateY(imageMatrix);

        final float currentScaleX = currentScaleX();
        final float currentScaleY = currentScaleY();

        // Moves the image's current on-screen center to the origin, scales it, and moves it back,
        // so zooming keeps that center fixed.
        imageMatrix.postTranslate(
                -(currentTranslateX + bitmap.getWidth() * currentScaleX * 0.5f),
                -(currentTranslateY + bitmap.getHeight() * currentScaleY * 0.5f));
        imageMatrix.postScale(newScale / currentScaleX, newScale / currentScaleY);
        imageMatrix.postTranslate(
                +(currentTranslateX + bitmap.getWidth() * currentScaleX * 0.5f),
                +(currentTranslateY + bitmap.getHeight() * currentScaleY * 0.5f));
        setImageMatrix(imageMatrix);
    }

    public void setRecording(boolean recording) {
        if (this.recording != recording) {
            this.recording = recording;
            postInvalidate();
        }
    }

    /**
     * Remembers the old story so onLoaded can restore it if parsing fails. The loading work is
     * posted so that it runs after pending layout and reads a real view size.
     */
    public void setStory(final StoryRequest request) {
        previousStory = story;
        story = request;
        started = false;

        if (request != null) {
            final String imagePath = request.getImagePath();
            if (!TextUtils.isEmpty(imagePath) && FileUtils.exists(imagePath)) {
                post(() -> {
                    releaseResources();

                    // A still image is decoded at the view size after a 16 ms delay. fitPending is
                    // set first, so setFit runs once the bitmap has been swapped in.
                    if (!request.isVideo()) {
                        postDelayed(() -> {
                            fitPending = true;
                            setImageBitmap(request.getBitmap(getWidth(), getHeight()));
                        }, 1000 / 60);
                    } else {
                        // For a video, the load size is the view's longer side, cut to 80% when it
                        // exceeds half the shorter screen side. For example, a 1080x1920 screen
                        // and an 800x600 view give 640.
                        fitPending = true;

                        int maxSize = Math.max(getWidth(), getHeight());
                        final int screenSize = Math.min(CollectionUtils.getScreenWidth(getContext()),
                                CollectionUtils.getScreenHeight(getContext()));
                        if (maxSize > screenSize / 2) {
                            maxSize = (int) (maxSize * 0.8d);
                        }
                        VideoLoader.loadVideoInfo(request.getImagePath(), maxSize, StoryImageView.this);
                    }
                });
            } else {
                // A missing file clears the story without posting a null bitmap, so the old bitmap
                // stays assigned while hasImage turns false.
                ToastUtils.showToast(
                        "This media file was removed from your device. Please choose the others", 0);
                releaseResources();
                this.story = null;
            }
        } else {
            releaseResources();
            // A null request clears the shown bitmap after the same 16 ms delay used for loading.
            postDelayed(() -> setImageBitmap(null), 1000 / 60);
        }
    }

    /**
     * Expects the nine-value array used by Matrix.setValues and replaces the whole transform at
     * once.
     */
    public void setValues(float[] values) {
        if (imageMatrix != null) {
            imageMatrix.setValues(values);
            setImageMatrix(imageMatrix);
        }
    }

    /**
     * Returns the audio path only for a video story whose audio path is non-empty and whose
     * isMuted() returns true. Otherwise it returns null.
     */
    public String getAudio() {
        if (isSupportedImage() && isMuted() && storyVideo != null && !TextUtils.isEmpty(
                storyVideo.getAudioPath())) {
            return storyVideo.getAudioPath();
        }

        return null;
    }

    public String getVideoPath() {
        if (isSupportedImage()) {
            return story.getImagePath();
        }
        return null;
    }

    /**
     * Builds a new StoryImageFrame on each call. It returns null until prepareVideo has built a
     * pipeline.
     */
    public StoryImageFrame getProcessor() {
        if (isSupportedImage() && pipeline != null) {
            return new StoryImageFrame(this, pipeline);
        }

        return null;
    }

    @Override
    public void onStart() {
        started = true;

        if (videoProcessingListener != null) {
            videoProcessingListener.onStart();
        }
    }

    /**
     * Called from handleTouch at the end of a gesture, and only while bound is set.
     */
    public interface SizeChangedListener {
        void onMatrixChanged(StoryImageView storyImageView);
    }

    public interface VideoProcessingListener {
        void onStart();

        void onVideoLoaded();
    }

    /**
     * Vibrates for 10 ms only when a guide switches from off to on, so holding the image on the
     * center line gives one pulse. It invalidates only when either flag changes.
     */
    public void updateGuides(boolean horizontalGuides, boolean verticalGuides) {

        boolean playVibration = false;

        if ((!verticalGuide && verticalGuides) || (!horizontalGuide && horizontalGuides)) {
            playVibration = true;
        }

        if (horizontalGuide != horizontalGuides || verticalGuides != verticalGuide) {
            horizontalGuide = horizontalGuides;
            verticalGuide = verticalGuides;
            postInvalidate();
        }

        if (playVibration) {
            final Vibrator vibrator = (Vibrator) getContext().getSystemService(
                    Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(10);
            }
        }
    }

    /**
     * Creates a new FilterChain. Its duration is the video's duration divided by 1000 and
     * truncated. The frame cache gets a sixteenth of available memory in units of 1000 bytes. For
     * example, 2,000,000,000 free bytes give a cache size of 125,000.
     */
    public final void configurePipeline(VideoComposer frameSource) {
        pipeline = new FilterChain();
        pipeline.setDuration((int) (storyVideo.getDuration() / 1000f));

        final ActivityManager activityManager = (ActivityManager) getContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        final int availableKb = (int) (memoryInfo.availMem / 1000L);
        final BitmapCache cache = new BitmapCache(availableKb / 16);
        FileFrameStore frames = new FileFrameStore(storyVideo.getFrames(),
                cache);

        final FilterChain processor = (FilterChain) pipeline;
        // The processor and its overlay must read from the same cached frame source.
        processor.source = frames;
        processor.overlay.store = frames;
        // Hands the chain to the composer that feeds the recorder, so frames pass through the
        // filters during playback.
        frameSource.addSegment(pipeline);
    }
}
