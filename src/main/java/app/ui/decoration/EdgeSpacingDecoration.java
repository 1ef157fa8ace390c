/*
 * Spaces list items horizontally by writing left and right margins straight into each child's
 * RecyclerView.LayoutParams. The offset rect it reports is always zero. The first adapter position
 * takes the edge left margin and the last takes the edge right margin, and every other side takes
 * the inner value. With no layout manager, or with no adapter or an empty one, the child's margins
 * are left as they were.
 */
package app.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 边缘空白
 */
public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel values copied into LayoutParams margins on each getItemOffsets call. The edge pair
     * covers the outer sides of the first and last items, and the inner pair covers every other
     * side.
     */
    public final int edgeLeftMargin;
    public final int edgeRightMargin;
    public final int innerLeftMargin;
    public final int innerRightMargin;

    public EdgeSpacingDecoration(int edgeLeftMargin, int edgeRightMargin, int innerLeftMargin, int innerRightMargin) {
        this.edgeLeftMargin = edgeLeftMargin;
        this.edgeRightMargin = edgeRightMargin;
        this.innerLeftMargin = innerLeftMargin;
        this.innerRightMargin = innerRightMargin;
    }

    /**
     * Draws nothing, because all of the spacing comes from the child margins.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.getViewLayoutPosition();
            outRect.set(0, 0, 0, 0);
        } else {
            // The adapter position is used rather than the layout position, so the first and last
            // checks refer to the adapter's data.
            final int itemPosition= parent.getChildAdapterPosition(view);
            if (parent.getAdapter() != null && parent.getAdapter().getItemCount() > 0) {
                final int itemCount = parent.getAdapter().getItemCount();

                int leftMargin, rightMargin;

                if(itemPosition == 0) {
                    leftMargin = edgeLeftMargin;
                } else {
                    leftMargin = innerLeftMargin;
                }

                // A one-item list (itemCount 1, position 0) matches both checks and gets both edge
                // margins. With itemCount 5, position 4 gets innerLeftMargin and edgeRightMargin.
                if(itemPosition == itemCount - 1) {
                    rightMargin = edgeRightMargin;
                } else {
                    rightMargin = innerRightMargin;
                }

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = leftMargin;
                layoutParams.rightMargin = rightMargin;

                // Writing the params back through setLayoutParams requests a layout so the new
                // margins take effect.
                view.setLayoutParams(layoutParams);
                layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                layoutParams.getViewLayoutPosition();
                // The rect stays zero because the spacing already lives in the margins, and a
                // non-zero rect would add to it.
                outRect.set(0, 0, 0, 0);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                layoutParams.getViewLayoutPosition();
                outRect.set(0, 0, 0, 0);
            }

        }

    }

}
