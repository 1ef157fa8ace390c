/*
 * Two-slider colour picker drawn from bitmaps. The top strip is the ic_color_picker gradient image
 * with a divider handle, whose position, topProgress from 0 to 100, picks a pixel colour. The
 * bottom bar blends from startColor through that colour to endColor, with a round thumb at
 * bottomProgress. onDraw loads and scales the bitmaps on the first draw and onTouchEvent relies on
 * them, so touches need a completed draw. A press picks a touchMode and moves update the matching
 * progress; each change reports the blended colour and both progress values to the
 * OnColorPickListener.
 */
package com.brilano.storymaker.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brilano.storymaker.R;

import app.ads.promo.Analytics;
import app.storage2.AppUtils;

public class ColorPickerView extends View {
    /**
     * Shared fill paint; onDraw puts a new gradient shader on it every frame.
     */
    public final Paint paint = new Paint();
    /**
     * 0 ~ 100
     */
    public int topProgress = 50;
    /**
     * Position of the lightness thumb, also 0 to 100. Below 50 the result lies between startColor
     * and the top colour; above 50 it lies between that colour and endColor.
     */
    public int bottomProgress;

    public Bitmap gradientBitmap;
    public Bitmap dividerBitmap;
    public Bitmap thumbBitmap;
    public OnColorPickListener colorPickListener;
    public int viewWidth;
    public int viewHeight;
    /**
     * Height of the bottom bar in pixels, 8 dp. The bar is centred in the thumb's height and its
     * corners use half of this value.
     */
    public final int radius;
    /**
     * Which slider the current gesture drives. It is set on press, kept through moves and reset to
     * NONE on release.
     */
    public TouchMode touchMode = TouchMode.NONE;
    public final Point downPoint;
    public final Point touchPoint;
    public boolean touching;
    public final int startColor;
    public final int endColor;
    /**
     * Set true whenever a press lands on either slider. Only setColorChanged sets it false, so
     * owners reset it through that method.
     */
    public boolean colorChanged;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        radius = AppUtils.TextViewHelper.dpToPx(context, 8);
        downPoint = new Point();
        touchPoint = new Point();
        // The two ends of the bottom gradient. getColorInBottom blends towards the same two
        // values, so the reported colour matches the drawn bar.
        startColor = Color.parseColor("#FEFEFe");
        endColor = Color.parseColor("#000001");
    }

    public void setColorChanged(boolean colorChanged) {
        this.colorChanged = colorChanged;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = getWidth();
        viewHeight = getHeight();

        // Decoded and scaled once, on the first draw, when the view width is known; a later size
        // change keeps the first scale. The gradient is scaled so its width plus one divider width
        // equals the view width. With a 1080 px view, a 40 px divider and a 520 px image, the
        // scale is 2, giving a 1040 px strip drawn from x = 20.
        if (gradientBitmap == null) {
            Bitmap original = BitmapFactory.decodeResource(getResources(), R.drawable.ic_color_picker);
            dividerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_fenge);
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_yuan);
            final int viewWidth = getWidth();
            if (viewWidth != original.getWidth() + dividerBitmap.getWidth()) {
                Matrix matrix = new Matrix();
                final float scale = (float) (viewWidth - dividerBitmap.getWidth()) / original.getWidth();
                matrix.postScale(scale, scale);
                gradientBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, false);
            } else {
                gradientBitmap = original;
            }
        }

        int dividerWidth = dividerBitmap.getWidth();
        int dividerHeight = dividerBitmap.getHeight();
        final int gradientHeight = gradientBitmap.getHeight();
        // Centres the gradient strip vertically on the divider handle, which is drawn from y = 0.
        final float gradientHeightOffset = (dividerHeight - gradientHeight) / 2f;
        // Pixels per progress step for the handle's left edge; in the example above this is 10.4.
        // topProgress 50 then puts the handle at x = 520, whose centre at x = 540 lies over the
        // middle of the strip.
        float topDouble = (viewWidth - dividerWidth) / 100f;
        canvas.drawBitmap(gradientBitmap, dividerWidth / 2f, gradientHeightOffset, null);
        canvas.drawBitmap(dividerBitmap, topDouble * topProgress, 0, null);

        final int thumbHeight = thumbBitmap.getHeight();
        final int thumbWidth = thumbBitmap.getWidth();

        int bottom = getHeight();
        int top = bottom - thumbBitmap.getHeight();
        // The bar runs between the centres of the thumb at its two end positions. It sits
        // vertically in the middle of the thumb's row at the bottom of the view.
        final RectF rect = new RectF(thumbBitmap.getWidth() / 2f, top + (thumbBitmap.getHeight() - radius) / 2f, getWidth() - thumbBitmap.getWidth() / 2f, top + (thumbBitmap.getHeight() - radius) / 2f + radius);
        float[] positions = {0, .5f, 1f};
        // Colours at 0, 0.5 and 1 along the bar: startColor, the colour under the top handle, then
        // endColor.
        int[] colors = {
            startColor, getColorAt(topProgress), endColor,
        };
        final LinearGradient shader = new LinearGradient(thumbBitmap.getWidth() / 2f, top + (thumbBitmap.getHeight() - radius) / 2f,
            getWidth() - thumbBitmap.getWidth() / 2f, top + (thumbBitmap.getHeight() - radius) / 2f,
            colors, positions, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawRoundRect(rect, radius / 2f, radius / 2f, paint);
        // The thumb's left edge moves (width - thumbWidth) / 100 per step, so bottomProgress 100
        // puts its right edge at the view edge.
        canvas.drawBitmap(thumbBitmap, (getWidth() - thumbWidth) / 100f * bottomProgress, 0 + viewHeight - thumbHeight, null);
    }

    /**
     * Samples the middle row of the scaled gradient at progress percent of its width, capped at
     * the last column. It returns 0 before the first draw or after the bitmap is recycled. In the
     * example, progress 50 reads column 520.
     */
    public final int getColorAt(float progress) {
        if (gradientBitmap == null || gradientBitmap.isRecycled()) return 0;
        int bitmapWidth = gradientBitmap.getWidth();
        int bitmapHeight = gradientBitmap.getHeight();
        int x = Math.min((int) (progress / 100f * bitmapWidth), bitmapWidth - 1);
        int y = bitmapHeight / 2;
        return gradientBitmap.getPixel(x, y);
    }

    public interface OnColorPickListener {
        void onColorPicked(int color, int topProgress, int bottomProgress);
    }

    public void setOnColorPickListener(OnColorPickListener colorPickListener) {
        this.colorPickListener = colorPickListener;
    }

    public enum TouchMode {
        NONE,
        TOP,
        BOTTOM,
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                downPoint.set((int) event.getX(), (int) event.getY());
                // Hit tests run in order: top handle, top strip, bottom thumb, bottom bar. The
                // first match sets touchMode, and a press on either strip also moves that slider
                // to the press point.
                int dx = downPoint.x;
                int dy = downPoint.y;
                // detect if user down on the top color picker handle
                boolean touchTop = dx >= 0 + topProgress * ((viewWidth - dividerBitmap.getWidth()) / 100f)
                    && dx <= 0 + topProgress * ((viewWidth - dividerBitmap.getWidth()) / 100f) + dividerBitmap.getWidth()
                    && dy >= 0
                    && dy <= 0 + dividerBitmap.getHeight();
                if (touchTop) {
                    touchMode = TouchMode.TOP;
                } else {
                    // detect if user down on the color picker
                    boolean touchTopColorGradient = downPoint.x >= 0 + dividerBitmap.getWidth() / 2
                        && downPoint.x <= 0 + viewWidth - dividerBitmap.getWidth() / 2
                        && downPoint.y >= 0
                        && downPoint.y <= 0 + gradientBitmap.getHeight();
                    if (touchTopColorGradient) {
                        updateTopProgress(downPoint);
                        touchMode = TouchMode.TOP;
                    } else {
                        // detect if user down in bottom color lightness picker
                        dx = downPoint.x;
                        dy = downPoint.y;
                        boolean touchBottom = dx >= 0 + bottomProgress * ((viewWidth - thumbBitmap.getWidth()) / 100f)
                            && dx <= 0 + bottomProgress * ((viewWidth - thumbBitmap.getWidth()) / 100f) + thumbBitmap.getWidth()
                            && dy >= 0 + viewHeight - thumbBitmap.getHeight()
                            && dy <= 0 + viewHeight - thumbBitmap.getHeight() + thumbBitmap.getHeight();
                        if (touchBottom) {
                            touchMode = TouchMode.BOTTOM;
                        } else {
                            boolean touchBottomColorLightness = downPoint.x >= 0 + thumbBitmap.getWidth() / 2
                                && downPoint.x <= 0 + viewWidth - thumbBitmap.getWidth() / 2
                                && downPoint.y >= 0 + viewHeight - thumbBitmap.getHeight() + (thumbBitmap.getHeight() - radius) / 2
                                && downPoint.y <= 0 + viewHeight - thumbBitmap.getHeight() + (thumbBitmap.getHeight() - radius) / 2 + radius;
                            if (touchBottomColorLightness) {
                                updateBottomProgress(downPoint);
                                touchMode = TouchMode.BOTTOM;
                            } else {
                                touchMode = TouchMode.NONE;
                            }
                        }
                    }
                }
                if (touchMode != TouchMode.NONE) {
                    colorChanged = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchPoint.set((int) event.getX(), (int) event.getY());
                switch (touchMode) {
                    case BOTTOM:
                        updateBottomProgress(touchPoint);
                        break;
                    case TOP:
                        // detect if event out of region
                        boolean y = touchPoint.y < 0
                            || touchPoint.y > 0 + dividerBitmap.getHeight() ? false : true;
                        // Only the top drag ends when the finger leaves the handle's height band,
                        // and it does not restart within the same gesture. The bottom drag follows
                        // x at any height.
                        if (!y) {
                            touchMode = TouchMode.NONE;
                        } else {
                            // downPoint tracks the last position that changed the colour.
                            if (updateTopProgress(touchPoint)) {
                                downPoint.set(touchPoint.x, touchPoint.y);
                            }
                        }
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                // On release one analytics event records which slider the gesture used, then the
                // state is cleared for the next press.
                if (touchMode == TouchMode.TOP) {
                    Analytics.logEvent("story_edit_bg_colorpicker_color");
                } else if (touchMode == TouchMode.BOTTOM) {
                    Analytics.logEvent("story_edit_bg_colorpicker_lightness");
                }
                downPoint.set(0, 0);
                touchMode = TouchMode.NONE;
            default:
                break;
        }

        // Consuming every event keeps move and up events coming even when the press missed both
        // sliders.
        return true;
    }

    public final boolean updateTopProgress(Point point) {
        float px = point.x;
        // Divides the raw x by the handle's travel width, clamps the result to 0..1 and truncates
        // it. x = 260 in the 1080 px example gives 260 / 1040 = 0.25, so progress 25. Only a
        // changed value redraws and notifies, and the return value tells the move handler whether
        // it did.
        int newProgress = (int) (Math.max(0, Math.min(1, px / (viewWidth - dividerBitmap.getWidth()))) * 100);
        if (newProgress != topProgress) {
            topProgress = newProgress;
            postInvalidate();
            if (colorPickListener != null) {
                // The listener gets the final colour after the lightness blend, not the raw strip
                // colour.
                colorPickListener.onColorPicked(getColorInBottom(), topProgress, bottomProgress);
            }
            return true;
        }
        return false;
    }

    public final boolean updateBottomProgress(Point point) {
        float px = point.x;
        // Same mapping over the thumb's travel width; it redraws and notifies only when the value
        // changes.
        int newBottomProgress = (int) (Math.max(0, Math.min(1, px / (viewWidth - thumbBitmap.getWidth()))) * 100);
        if (newBottomProgress != bottomProgress) {
            bottomProgress = newBottomProgress;
            postInvalidate();
            if (colorPickListener != null) {
                colorPickListener.onColorPicked(getColorInBottom(), topProgress, bottomProgress);
            }
        }
        return false;
    }

    private int getColorInBottom() {
        float percent = bottomProgress / 100f;
        int color = getColorAt(topProgress);
        int resultColor;
        // bottomProgress 25 gives percent 0.25 and blends startColor and the top colour half and
        // half. 75 blends the top colour and endColor half and half, and 50 returns the top colour
        // itself.
        if (percent < 0.5f) {
            resultColor = blendColors(startColor, color, percent * 2);
        } else {
            resultColor = blendColors(color, endColor, (percent - 0.5f) * 2);
        }
        return resultColor;
    }

    /**
     * Blends each channel linearly from color1 at ratio 0 to color2 at ratio 1 and rounds by
     * adding 0.5 before truncating; alpha is always 255. Red from 0 to 255 at ratio 0.5 gives
     * 127.5 + 0.5, so 128.
     */
    public int blendColors(int color1, int color2, float ratio) {
        int red = Color.red(color1);
        int green = Color.green(color1);
        int blue = Color.blue(color1);
        return Color.argb(255, (int) ((Color.red(color2) - red) * ratio + red + 0.5f),
            (int) ((Color.green(color2) - green) * ratio + green + 0.5f),
            (int) ((Color.blue(color2) - blue) * ratio + blue + 0.5f));
    }
}
