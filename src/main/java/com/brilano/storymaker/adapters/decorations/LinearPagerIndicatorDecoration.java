/*
 * Item decoration that reserves a strip under each item of a RecyclerView and draws a row of page
 * dots over the list. A larger dot in the active colour marks the first visible position. Inactive
 * dots before and after it are drawn by drawDots. Sizes are converted from dp once, in the
 * constructor.
 */
package com.brilano.storymaker.adapters.decorations;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;

import com.brilano.storymaker.R;

import app.storage2.AppUtils;

/**
 * A {@link RecyclerView.ItemDecoration} which draws page indicator dots
 * along the bottom of a {@link RecyclerView}.
 */
public class LinearPagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    /**
     * Shared between drawDots and the active circle, so its colour is reset before each kind of
     * dot is drawn.
     */
    public final Paint dotPaint = new Paint();
    public int activeColor;
    public int inactiveColor;
    public int bottomMargin;
    public int dotSpacing;
    public int dotSize;
    /**
     * Diameter of the active dot, set equal to bottomMargin (8dp) so it fills the reserved strip.
     */
    public int indicatorSize;

    public LinearPagerIndicatorDecoration(Context context) {
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);

        Resources resources = context.getResources();

        activeColor = ResourcesCompat.getColor(resources, R.color.dark, null);
        inactiveColor = ResourcesCompat.getColor(resources,R.color.gray, null);
        bottomMargin = AppUtils.CollectionUtils.dpToPx(context,8);
        dotSpacing = AppUtils.CollectionUtils.dpToPx(context,8);
        dotSize = AppUtils.CollectionUtils.dpToPx(context,6);
        indicatorSize = bottomMargin;
    }

    @Override public void onDrawOver(
            Canvas canvas, RecyclerView parent, RecyclerView.State state
    ) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // The cast requires a LinearLayoutManager or a subclass. Any other layout manager throws
        // here before the null check runs.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (adapter == null || layoutManager == null) return;

        int itemCount = adapter.getItemCount();
        int width = parent.getWidth();

        int pos = layoutManager.findFirstVisibleItemPosition();
        // The row's top edge sits bottomMargin above the bottom, and circles are centred half an
        // indicatorSize below it.
        float y = parent.getHeight() - bottomMargin;
        int dotWithSpacing = dotSize + dotSpacing;

        // When no position is visible, every dot is drawn in the inactive colour and the row is
        // centred on the normal dot width.
        if (pos == RecyclerView.NO_POSITION) {
            // Every dot is drawn in the inactive color.
            drawDots(canvas, (parent.getWidth() - (dotSize + (itemCount - 1) * dotWithSpacing)) / 2, y, itemCount);
            return;
        }

        // With 1px per dp: dotSize 6, spacing 8, indicator 8, three items and width 100 give
        // startX = (100 - (8 + 14*2)) / 2 = 32.
        float startX = (width - (indicatorSize + (dotSpacing + dotSize) * (itemCount - 1))) / 2f;
        // Draws the pos inactive dots to the left of the active one. With pos 1 in the example,
        // one dot is centred at 32 + 6 + 1 = 39.
        drawDots(canvas, startX, y, pos);
        // Advances by one dot-plus-gap per preceding item. In the example, 32 + 14 = 46, so the
        // active circle is centred at 50 with radius 4.
        startX += pos * dotWithSpacing;
        dotPaint.setColor(activeColor);
        canvas.drawCircle(startX + indicatorSize / 2f, y + indicatorSize / 2f, indicatorSize / 2f, dotPaint);

        // The remaining dots start one gap past the active slot. In the example, one dot is
        // centred at 54 + 6 + 1 = 61, keeping the centres 11px apart.
        drawDots(canvas, startX + dotSpacing, y, itemCount - pos - 1);
    }

    @Override public void getItemOffsets(Rect outRect, View view,
                                         RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        // Every item gets the same bottom offset and no other insets, which leaves room for the
        // dots drawn in onDrawOver.
        outRect.bottom = bottomMargin;
    }

    /**
     * count is a float but compared with an int index, so a fractional count rounds up. Each
     * centre adds dotSize, then one stride per index, then half the size difference with the
     * active dot, computed in integer division.
     */
    public final void drawDots(Canvas canvas, float startX, float y, float count) {
        dotPaint.setColor(inactiveColor);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + dotSize + (dotSpacing + dotSize) * i + (indicatorSize - dotSize) / 2, y + indicatorSize / 2, dotSize / 2f, dotPaint);
        }
    }
}
