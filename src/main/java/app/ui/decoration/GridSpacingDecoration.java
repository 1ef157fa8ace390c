/*
 * Sets vertical spacing between grid rows through each child's bottom margin and always leaves the
 * offset rect at zero. Items in the last row get lastRowMargin and every other row gets rowMargin.
 * It only acts under a GridLayoutManager with a non-empty adapter.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * These fields are public and mutable and are read on every getItemOffsets call, so a new
     * value applies on the next layout pass.
     */
    public int lastRowMargin;
    public int rowMargin;

    public GridSpacingDecoration(int lastRowMargin, int rowMargin) {
        this.lastRowMargin = lastRowMargin;
        this.rowMargin = rowMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.getViewLayoutPosition();
            outRect.set(0, 0, 0, 0);
        } else if (parent.getAdapter() != null && parent.getAdapter().getItemCount() > 0) {
            final int c = ((GridLayoutManager) layoutManager).getSpanCount();
            final int itemPosition = parent.getChildAdapterPosition(view);
            final int itemCount = parent.getAdapter().getItemCount();

            // The row is the position divided by the span count, which matches the layout only
            // when each item fills one span. With 3 spans and 8 items, lastRowPosition is 7 / 3 =
            // 2, so item 6 (row 2) gets lastRowMargin and item 5 (row 1) gets rowMargin.
            final int rowPosition = itemPosition / c;
            final int lastRowPosition = (itemCount - 1) / c;

            // The last row gets its own bottom margin, every other row the regular one
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.bottomMargin = rowPosition >= lastRowPosition ? lastRowMargin : rowMargin;

            // setLayoutParams triggers a layout so the changed bottom margin is applied.
            view.setLayoutParams(layoutParams);
            layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.getViewLayoutPosition();
            outRect.set(0, 0, 0, 0);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.getViewLayoutPosition();
            outRect.set(0, 0, 0, 0);
        }
    }
}
