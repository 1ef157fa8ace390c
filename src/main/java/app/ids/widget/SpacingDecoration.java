/*
 * Adds a left inset to the first item of a list and no inset to the rest.
 */
package app.ids.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the given space before the first item of a horizontal list.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int leftSpace;

    public SpacingDecoration(int leftSpace) {
        this.leftSpace = leftSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the view at adapter position 0 gets a left offset of leftSpace pixels; every other
        // side and every other item get 0. A view with no adapter position (-1) also gets 0.
        outRect.set(parent.getChildAdapterPosition(view) == 0 ? leftSpace : 0, 0, 0, 0);
    }
}
