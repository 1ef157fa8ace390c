/*
 * Leaves room below the last list item by giving it a bottom margin equal to the sum of two
 * dimension resources. Every other item's bottom margin is set back to zero. The offset rect is
 * always zero, so the space comes only from the margins.
 */
package app.ui.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;

public class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.getViewLayoutPosition();
            outRect.set(0, 0, 0, 0);
        } else {
            // When a layout manager is set, this branch reads the adapter's item count directly.
            final int itemCount = parent.getAdapter().getItemCount();
            final int itemPosition = parent.getChildAdapterPosition(view);

            if(itemPosition == itemCount - 1) {
                Resources resources = view.getResources();

                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Both dimensions are resolved to whole pixels before they are added together.
                layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.home_menu_h)
                        + resources.getDimensionPixelSize(R.dimen.home_trial_h);
                view.setLayoutParams(layoutParams);
            } else {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Resetting to zero matters because views are recycled: a view that last held the
                // final item would otherwise keep the large margin.
                layoutParams.bottomMargin = 0;
                view.setLayoutParams(layoutParams);
            }

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.getViewLayoutPosition();
            outRect.set(0, 0, 0, 0);
        }
    }
}
