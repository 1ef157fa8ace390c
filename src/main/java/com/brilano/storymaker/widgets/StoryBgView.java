/*
 * Paints a story background from a BgBean: a placeholder when there is none, a solid color, an
 * image tiled from its save path, or a blurred image. setBg stores the bean and, for a blur whose
 * file exists, waits until the view has a size, then blurs on a single background thread and puts
 * the scaled result in blurBitmap before requesting a redraw. pendingRadius holds the most
 * recently requested radius so that only a matching result is shown. onDraw chooses among these
 * cases on each frame.
 */
package com.brilano.storymaker.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.prirovik.videorecorder.imagedecode.NormalImageDecodingDelegate;
import com.brilano.storymaker.R;
import com.brilano.storymaker.models.story.BgBean;

import app.storage2.AppUtils;
import app.media.image.cache.ImageCache;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StoryBgView extends View {
    public volatile BgBean bg;
    public final Paint paint = new Paint();

    public final Executor executor;
    /**
     * Radius of the latest blur request; a finished task publishes its bitmap only if its radius
     * still equals this.
     */
    public final AtomicInteger pendingRadius;
    public Bitmap blurBitmap;

    public StoryBgView(Context context) {
        this(context, null);
    }

    public StoryBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);

        // One worker thread runs blur tasks one after another in the order they were queued.
        executor = Executors.newSingleThreadExecutor();
        pendingRadius = new AtomicInteger();
    }

    /**
     * White fill with a 1dp outline in story_stroke_color; the shader is cleared first because the
     * tiled-image branch leaves a BitmapShader on the shared paint.
     */
    public final void drawPlaceholder(Canvas canvas) {
        int width = AppUtils.TextViewHelper.dp2px(getContext(), 1F);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        paint.setShader(null);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setShader(null);
        paint.setColor(ResourcesCompat.getColor(getResources(), R.color.story_stroke_color, null));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    public BgBean getBg() {
        return this.bg;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bg == null) {
            drawPlaceholder(canvas);
            return;
        }

        if (bg.isBlur()) {
            if (!bg.checkFileExists()) {
                drawPlaceholder(canvas);
                return;
            }

            // Until a blur has finished, a blur background draws nothing, not even the
            // placeholder.
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                if (blurBitmap.getWidth() != getWidth() || blurBitmap.getHeight() != getHeight()) {
                    // If the view size changed since the blur ran, the bitmap is rescaled once and
                    // the rescaled copy is kept.
                    blurBitmap = Bitmap.createScaledBitmap(blurBitmap, getWidth(), getHeight(), false);
                }
                canvas.drawBitmap(blurBitmap, 0, 0, null);
            }

            return;
        }

        // A nonzero color wins over a save path; the placeholder appears only when both are
        // absent, so a color of 0 counts as none.
        if (bg.getColor() == 0 && TextUtils.isEmpty(bg.getSavePath())) {
            drawPlaceholder(canvas);
        } else if (bg.getColor() != 0) {
            canvas.drawColor(bg.getColor());
        } else {
            // The file is decoded on every draw; a failed decode returns null and leaves the area
            // undrawn.
            Bitmap bitmap = BitmapFactory.decodeFile(bg.getSavePath());
            if (bitmap != null && !bitmap.isRecycled()) {
                // REPEAT on both axes tiles an image smaller than the view across its whole area.
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setStyle(Paint.Style.FILL);
                paint.setShader(shader);
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            }
        }

    }

    public void setBg(BgBean bg) {
        this.bg = bg;
        // Non-blur backgrounds, and blur ones whose file is missing, only request a redraw and
        // leave onDraw to pick the case.
        if (this.bg != null && this.bg.isBlur() && this.bg.checkFileExists()) {
            pendingRadius.set(this.bg.getBlurRadius());
            // Blurs off the UI thread; a result is dropped if the radius changed meanwhile
            Runnable runnable = () -> {
                // The source comes from ImageCache keyed by the blur path; on a miss it is decoded
                // with center crop at the view's current size.
                Bitmap source = ImageCache
                        .getInstance()
                        .get(bg.getBlurPath(), () -> NormalImageDecodingDelegate.CENTER_CROP
                                .loadBitmap(bg.getBlurPath()
                                , getWidth(), getHeight()));
                // The stored radius is divided by 100, so a radius of 25 is passed as 0.25.
                Bitmap bitmap = AppUtils.TextViewHelper.blur(getContext(), source, bg.getBlurRadius() / 100f);
                if (bitmap != null && pendingRadius.get() == bg.getBlurRadius()) {
                    blurBitmap = Bitmap.createScaledBitmap(bitmap, getWidth(), getHeight(), false);
                    postInvalidate();
                }
            };

            // Width and height are 0 before layout. The size is then checked again about a frame
            // later until the view has one.
            runWhenSized(runnable);
        } else {
            postInvalidate();
        }
    }

    private void runWhenSized(Runnable runnable) {
        if (getWidth() != 0 && getHeight() != 0) {
            executor.execute(runnable);
        } else {
            postDelayed(() -> runWhenSized(runnable), 16L);
        }
    }
}
