/*
 * Draws user text as a sticker that can be placed on the story canvas. The constructor styles
 * textPaint from the TextEditorBean with applyPaintStyle, lays the text out with
 * computeTextBounds, and then positions the sticker through the inherited matrix. Native beans are
 * placed from coordinates on a 360x640 base canvas; other beans are placed at a spot near the top
 * that depends on alignment. updateEditorBean repeats the style and layout steps for a changed
 * bean and shifts the matrix to match. draw paints an optional background box and the text layout,
 * then either the selection border and icons or, in EDIT state, a dashed outline.
 */
package com.brilano.storymaker.widgets.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.brilano.storymaker.R;
import com.brilano.storymaker.base.StoryApp;
import com.brilano.storymaker.models.typeface.TextTypefaceManager;

import sticker.model.BaseSticker;
import sticker.model.StickerManager;
import app.storage2.AppUtils;

public class TextSticker extends BaseSticker {
    /**
     * Source of every style and text value; updateEditorBean replaces it.
     */
    public TextEditorBean editorBean;
    public final TextPaint textPaint;
    /**
     * In EDIT state, draw outlines an unselected sticker with a dashed box.
     */
    public State state = State.NORMAL;
    /**
     * Built by computeTextBounds; if that throws it may be left unset, and draw then skips the
     * text.
     */
    public Layout layout;

    public TextSticker(Context context, TextEditorBean editorBean) {
        super(context);
        this.editorBean = editorBean;

        int canvasWidth = StickerManager.getInstance().screenWidth;
        int canvasHeight = StickerManager.getInstance().screenHeight;

        textPaint = new TextPaint();
        // text offset
        width = editorBean.getOffset(canvasWidth, canvasHeight);
        // Style has to be applied before measuring, because the bounds depend on the text size,
        // typeface and spacing set here.
        applyPaintStyle();

        // Because width was just seeded, computeTextBounds wraps at that value plus 5dp rather
        // than at the screen width, unless the value is zero.
        Rect rect = computeTextBounds();

        if (rect == null) { // if there is an exception
            // On failure the sticker keeps the seeded width and an untranslated matrix.
            return;
        }

        width = rect.width();
        height = rect.height();

        // record sticker offset
        editorBean.offset = width;

        if (editorBean instanceof NativeTextEditorBean) {
            NativeTextEditorBean bean = ((NativeTextEditorBean) editorBean);
            // position on a 360x640 base canvas
            float stickerAbsLeft = bean.coordLeft * canvasWidth / 360.0F;
            float stickerAbsTop = bean.coordTop * canvasHeight / 640.0F;
            float stickerOffset = bean.getOffset(canvasWidth, canvasHeight);

            // Vertical text takes its far edge from coordRight scaled by width; other text takes
            // it from coordBottom scaled by height. The next line truncates it to a whole pixel.
            float stickerAbsRight = bean.vertical ?
                    bean.coordRight * canvasWidth / 360.0F :
                    bean.coordBottom * canvasHeight / 640.0F;
            stickerAbsRight = (int) stickerAbsRight;

            matrix.postTranslate(stickerAbsLeft, stickerAbsTop);

            // rotate vertical text
            if (bean.vertical) {
                rotate(-90f);
                // After the -90 degree turn, shift by half the gap between the offset and that
                // edge, equally left and down.
                float moveAway = stickerOffset - stickerAbsRight;
                matrix.postTranslate(-moveAway / 2, moveAway / 2);
            }
        } else {
            // Non-native text starts 6dp below StoryApp.dataStore.count.
            int top = StoryApp.dataStore.count + AppUtils.TextViewHelper
                    .dpToPx(this.context, 6.0F);
            if (textPaint.getTextAlign() == Paint.Align.CENTER) {
                // Equal margins on both sides: (1080 - 400) >> 1 = 340.
                int left = (canvasWidth - width) >> 1;
                matrix.postTranslate(left, top);
            } else if (textPaint.getTextAlign() == Paint.Align.RIGHT) {
                // Leaves room for the close icon and the padding at the right.
                float right = canvasWidth
                        - this.width
                        - StickerManager.getInstance().getCloseIconWidth()
                        - this.padding;
                matrix.postTranslate(right, top);
            } else {
                // Starts just past the close icon, pulled back by 3dp.
                float left = StickerManager.getInstance().getCloseIconWidth()
                        - AppUtils.TextViewHelper.dpToPx(this.context, 3.0F);
                matrix.postTranslate(left, top);
            }
        }
    }

    // call when editorBean changed without regenerating the sticker
    public void updateEditorBean(TextEditorBean editorBean) {
        this.editorBean = editorBean;
        applyPaintStyle();

        Rect rect = computeTextBounds();

        if (rect != null) {
            // Only height is re-read from the new bounds; width keeps its old value.
            int oldWidth = width;
            int oldHeight = height;
            height = rect.height();

            // keep the relative position inside the canvas
            float oldTransX = AppUtils.TextViewHelper.getMatrixTranslateX(matrix);
            float oldTransY = AppUtils.TextViewHelper.getMatrixTranslateY(matrix);

            int canvasWidth = StickerManager.getInstance().screenWidth;
            int canvasHeight = StickerManager.getInstance().screenHeight;

            // Scales each translation by the ratio of free space after to free space before.
            // Example: canvasHeight 2000, oldHeight 100, new height 300 and oldTransY 950 give 950
            // / 1900 * 1700 - 950 = -100, so the sticker moves up 100px and stays halfway down the
            // free space.
            float transX = oldTransX / (canvasWidth - oldWidth) * (canvasWidth - width) - oldTransX;
            float transY = oldTransY / (canvasHeight - oldHeight) * (canvasHeight - height) - oldTransY;

            matrix.postTranslate(transX, transY);
        }
    }

    // compute text bounds
    public final Rect computeTextBounds() {
        String textWithSpace = this.editorBean.text + "";

        int stickerWidthLimit = StickerManager.getInstance().screenWidth;
        int stickerPaddingWidth = 2 * this.padding;
        int closeIconWidth = 0;

        Bitmap bmpClose = StickerManager.getInstance().getCloseIcon(this.context);

        if (null != bmpClose && !bmpClose.isRecycled()) {
            closeIconWidth = bmpClose.getWidth();
        }

        // Default wrap limit is the screen width minus padding on both sides and the close icon,
        // e.g. 1080 - 2 * 20 - 60 = 980.
        int finalTextWidthLimit = stickerWidthLimit - stickerPaddingWidth - closeIconWidth;
        // an existing width is used as the wrapping limit
        if (this.width != 0) {
            finalTextWidthLimit = this.width + AppUtils.TextViewHelper.dpToPx(context, 5.0F);
        }

        Rect textBounds = new Rect();
        textPaint.getTextBounds(textWithSpace, 0, textWithSpace.length(), textBounds);

        int textWidth = textBounds.width();

        boolean hasMultiLines = this.editorBean.text.contains("\n");
        Rect textLayoutBounds = null;

        try {
            // Text wider than the limit, or text with line breaks, wraps at the limit; other text
            // gets its measured width plus 5dp so that it fits on one line.
            if (textWidth > finalTextWidthLimit || hasMultiLines) {
                layout = new StaticLayout(textWithSpace, textPaint,
                        finalTextWidthLimit, Layout.Alignment.ALIGN_NORMAL, 1F, 1F, false);
            } else {
                layout = new StaticLayout(textWithSpace, textPaint,
                        textWidth + AppUtils.TextViewHelper.dpToPx(context, 5.0F),
                        Layout.Alignment.ALIGN_NORMAL, 1F, 1F, false);
            }

            textLayoutBounds = new Rect(0, 0, layout.getWidth(), layout.getHeight());
        } catch (Exception ignore) {
        }

        return textLayoutBounds;
    }

    /**
     * Maps bean fields onto textPaint; computeTextBounds measures with this paint, so this must
     * run first.
     */
    public final void applyPaintStyle() {
        this.textPaint.setStyle(Paint.Style.FILL);

        float fontSize;
        // When enabled, fontSize is in units of a 360px-wide base screen, so 20 on a 1080px screen
        // gives 60px; otherwise it is used as raw pixels.
        if (this.editorBean.isEnabled()) {
            fontSize = StickerManager.getInstance().screenWidth / 360.0F
                    * this.editorBean.fontSize;
        } else {
            fontSize = this.editorBean.fontSize;
        }
        this.textPaint.setTextSize(fontSize);
        this.textPaint.setColor(this.editorBean.textColor);
        this.textPaint.setFakeBoldText(this.editorBean.bold);
        if (this.editorBean.locked) {
            // The shadow radius comes from editorBean.rotation, and its color from blending
            // editorBean.padding with backgroundColor; the else branch clears the shadow with
            // radius 0.
            this.textPaint.setShadowLayer(this.editorBean.rotation, 1f, 1f,
                    AppUtils.TextViewHelper.blendColors(this.editorBean.padding,
                            this.editorBean.backgroundColor));
        } else {
            this.textPaint.setShadowLayer(0, 1f, 1f, 0);
        }

        this.textPaint.setAlpha(this.editorBean.alpha);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Any nonzero spacing gives a fixed 0.1em, zero gives none. API 21+ only.
            this.textPaint.setLetterSpacing(this.editorBean.spacing != 0 ? 0.1f : 0f);
        }

        // alignment 0 is left, 1 is center, and any other value is right.
        if (this.editorBean.alignment == 0) {
            this.textPaint.setTextAlign(Paint.Align.LEFT);
        } else if (this.editorBean.alignment == 1) {
            this.textPaint.setTextAlign(Paint.Align.CENTER);
        } else {
            this.textPaint.setTextAlign(Paint.Align.RIGHT);
        }

        this.textPaint.setTypeface(TextTypefaceManager.getTypefaceByName(this.editorBean.name));
        this.textPaint.setAntiAlias(true);
    }

    /**
     * Reports no hit for any point.
     */
    @Override
    public boolean containsPoint(float x, float y) {
        return false;
    }

    @Override
    public void drawBorder(final Canvas canvas, final int w, final int h) {
        super.drawBorder(canvas, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.editorBean.hidden) {
            // The box is padded on every side, and its color is blended from shadowWidth and
            // strokeColor.
            Rect rect = new Rect(-this.padding,
                    -this.padding,
                    this.width + this.padding,
                    this.height + this.padding);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(AppUtils.TextViewHelper.blendColors(this.editorBean.shadowWidth,
                    this.editorBean.strokeColor));
            canvas.drawRect(rect, paint);
        }

        if (layout != null) {
            // Move the origin to the middle or right edge to match the CENTER or RIGHT align set
            // on textPaint.
            if (this.editorBean.alignment == 1) {
                canvas.translate(this.width >> 1, 0);
            } else if (this.editorBean.alignment == 2) {
                canvas.translate(this.width, 0);
            }
            layout.draw(canvas);
        }
        canvas.restore();

        // A selected sticker gets its border, close icon and rotate icon; otherwise the EDIT state
        // gets a dashed outline.
        if (selected) {
            super.drawBorder(canvas, this.width, this.height);
            drawCloseIcon(canvas);
            drawRotateIcon(canvas, this.width, this.height);

            // draw pencil icon for text editor
            if (!TextUtils.equals(this.context.getPackageName(), "com.prirovik.slideshow")) {
                int w = this.width;

                StickerManager manager = StickerManager.getInstance();
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_editor);
                if (null == bmp || bmp.isRecycled()) {
                    // Ends the draw if the icon fails to decode.
                    return;
                }

                float[] bmpPts = new float[2];
                float[] dst = new float[2];

                // Map the padded top-right corner into canvas space, then center the icon on that
                // point.
                dst[0] = w + this.padding;
                dst[1] = -this.padding;
                this.matrix.mapPoints(bmpPts, dst);

                float rotation = getRotation();

                Matrix rotateMatrix = new Matrix();
                rotateMatrix.postRotate(rotation, 1.0F * bmpPts[0],
                        1.0F * bmpPts[1]);

                try {
                    canvas.drawBitmap(bmp, bmpPts[0] - (bmp.getWidth() >> 1),
                            bmpPts[1] - (bmp.getHeight() >> 1), null);
                } catch (Exception ignore) {
                }
            }
        } else if (this.state == TextSticker.State.EDIT) {
            float[] pts = new float[8];
            float[] dst = new float[8];

            // Four padded corners, clockwise from the top-left, mapped through matrix so that the
            // outline follows any rotation.
            dst[0] = -this.padding;
            dst[1] = -this.padding;
            dst[2] = this.width + this.padding;
            dst[3] = -this.padding;
            dst[4] = this.width + this.padding;
            dst[5] = this.height + this.padding;
            dst[6] = -this.padding;
            dst[7] = this.height + this.padding;
            this.matrix.mapPoints(pts, dst);

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setColor(ResourcesCompat.getColor(this.context.getResources(), R.color.dark, null));
            float limit = AppUtils.TextViewHelper.dpToPx(this.context, 0.5F);
            paint.setStrokeWidth(limit);
            // Dashes as long as the 0.5dp stroke width, separated by gaps four times that length.
            PathEffect pathEffect = new DashPathEffect(new float[]{limit, 4 * limit}, 0f);
            paint.setPathEffect(pathEffect);

            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            path.lineTo(pts[2], pts[3]);
            path.lineTo(pts[4], pts[5]);
            path.lineTo(pts[6], pts[7]);
            path.lineTo(pts[0], pts[1]);
            canvas.drawPath(path, paint);
        }
    }

    public enum State {
        NORMAL, EDIT
    }
}
