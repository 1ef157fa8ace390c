/*
 * Draws a horizontal ruler of marks from startRuler to startRuler plus ruler, with a taller, wider
 * tick and a ':NN' label on every value divisible by five. Both setters redraw only when the value
 * changes. Each onDraw recomputes the spacing from the current width, the side padding and the two
 * tick widths, and stores it in usableWidth and pixelsPerUnit.
 */
package com.brilano.storymaker.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.brilano.storymaker.R;

import app.storage2.AppUtils;
import app.util.text.format.LogMessageBuilder;

public class RulerView extends View {
    public final TextPaint textPaint = new TextPaint();

    public final Paint tickPaint;

    public int startRuler;
    public int ruler;

    public int sidePadding;
    public int usableWidth;
    public float pixelsPerUnit;

    public final int tickWidth;
    public final int gapWidth;

    public int startOffset;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textPaint.setColor(AppUtils.TextViewHelper.getColor(getResources(), R.color.blackcc));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_sss));

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(0xff000000);
        tickPaint.setStyle(Paint.Style.FILL);
        sidePadding = getResources().getDimensionPixelOffset(R.dimen.slide_width);
        tickWidth = AppUtils.TextViewHelper.dp2px(getContext(), 2F);
        gapWidth = AppUtils.TextViewHelper.dp2px(getContext(), 1F);
        // Marks start at the side padding, and usableWidth leaves the same padding on the right.
        startOffset = sidePadding;
    }

    public void setRuler(int ruler) {
        // An unchanged value skips the redraw.
        if (this.ruler == ruler) {
            return;
        }
        this.ruler = ruler;

        postInvalidate();
    }

    public void setStartRuler(int startRuler) {
        if (this.startRuler == startRuler) {
            return;
        }
        this.startRuler = startRuler;

        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        usableWidth = getWidth() - sidePadding * 2;
        // Every fifth mark is a wide, labelled tick; the others are thin ticks
        int gapCount = (ruler + 1) / 5 + 1;
        int totalTickWidth = gapCount * tickWidth;
        int gaps = (ruler + 1 - gapCount) * gapWidth;

        // The leftover width is shared out over ruler intervals; when ruler is 0 the float
        // division yields an infinite or NaN spacing instead of throwing.
        pixelsPerUnit = ((float) (usableWidth - (totalTickWidth + gaps)) / (float) ruler);
        for (int i = startRuler; i <= ruler + startRuler; i++) {
            if (i % 5 == 0) {
                // Values under 10 get a leading zero, so 5 becomes ':05' and 15 becomes ':15'.
                String str = i < 10 ? (":0" + i) : (LogMessageBuilder.concatStringInt(":", i));

                Rect rect = new Rect();

                textPaint.getTextBounds(str, 0, str.length(), rect);

                int width = rect.width();
                int height = rect.height();
                int index = i - startRuler;

                // The x position is the interval spacing plus the widths of the wide and thin
                // marks before it; index 7 sits at 7 spacings plus 1 tick width plus 6 gap widths.
                // Half the text width is subtracted to centre the label, and the text height as
                // baseline puts it at the top.
                canvas.drawText(str, startOffset + index * pixelsPerUnit + index / 5 * tickWidth
                                + (i - index / 5 - startRuler) * gapWidth - width / 2F
                        , height, textPaint);

                int index2 = i - startRuler;
                float offset = startOffset + index2 * pixelsPerUnit + index2 / 5 * tickWidth
                        + (i - index2 / 5 - startRuler) * gapWidth;
                // Wide ticks are tickWidth across and 12dp tall, rising from the bottom edge.
                canvas.drawRect(offset, getHeight()
                                - AppUtils.TextViewHelper.dp2px(getContext(), 12F), offset + tickWidth, getHeight()
                        , tickPaint);

            } else {
                int index = i - startRuler;
                float offset = startOffset + index * pixelsPerUnit + index / 5 * tickWidth
                        + (i - index / 5 - startRuler) * gapWidth;
                // Thin ticks use gapWidth as their width and are half as tall, at 6dp.
                canvas.drawRect(offset, getHeight() - AppUtils.TextViewHelper.dp2px(getContext(), 6F)
                        , offset + gapWidth, getHeight(), tickPaint);

            }
        }
    }
}
