/*
 * Sizes each photo thumbnail by rewriting its layout params rather than adding item offsets. The
 * selected photo gets 70 dp with 2 dp padding, a background drawable and 5 dp vertical margins.
 * The others get 56 dp, no padding, a transparent background and 12 dp vertical margins. No
 * offsets are added to outRect, so all spacing comes from the margins. Because it reads
 * selectedPosition, an item is restyled when the adapter notifies it changed.
 */
package app.edit.photo;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.Drawable2;

import app.storage2.AppUtils;

public class PhotoItemDecoration extends RecyclerView.ItemDecoration {
    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Without a layout manager, or below without a non-empty EditPhotoAdapter, the item gets
        // zero offsets and no sizing.
        if (recyclerView.getLayoutManager() == null) {
            ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            if (recyclerView.getAdapter() instanceof EditPhotoAdapter) {
                EditPhotoAdapter adapter = (EditPhotoAdapter) recyclerView.getAdapter();
                int pos = recyclerView.getChildAdapterPosition(view);
                int left;
                int right;
                int top;
                int bottom;
                int width;
                int height;
                // Selected height is 70 + 5 + 5 = 80 dp and unselected height is 56 + 12 + 12 = 80
                // dp, so the row height stays the same when the selection moves.
                if (pos == adapter.selectedPosition) {
                    int padding = AppUtils.CollectionUtils.dp2px(2.0F);
                    view.setPadding(padding, padding, padding, padding);
                    view.setBackgroundResource(Drawable2.edit_main_bg);
                    top = AppUtils.CollectionUtils.dp2px(5.0F);
                    bottom = AppUtils.CollectionUtils.dp2px(5.0F);
                    width = AppUtils.CollectionUtils.dp2px(70.0F);
                    height = AppUtils.CollectionUtils.dp2px(70.0F);
                    // The first item always gets an 18 dp left margin. Otherwise a selected item
                    // gets 5 dp left and 10 dp right, and an unselected one gets 0 left and 5 dp
                    // right.
                    if (pos == 0) {
                        left = AppUtils.CollectionUtils.dp2px(18.0F);
                    } else {
                        left = AppUtils.CollectionUtils.dp2px(5.0F);
                    }
                    // A one-item list is both first and last, so it gets 18 dp on both sides.
                    if (pos == adapter.getItemCount() - 1) {
                        right = AppUtils.CollectionUtils.dp2px(18.0F);
                    } else {
                        right = AppUtils.CollectionUtils.dp2px(10.0F);
                    }
                } else {
                    view.setPadding(0, 0, 0, 0);
                    view.setBackgroundColor(Color.TRANSPARENT);
                    width = AppUtils.CollectionUtils.dp2px(56.0F);
                    height = AppUtils.CollectionUtils.dp2px(56.0F);
                    top = AppUtils.CollectionUtils.dp2px(12.0F);
                    bottom = AppUtils.CollectionUtils.dp2px(12.0F);
                    if (pos == 0) {
                        left = AppUtils.CollectionUtils.dp2px(18.0F);
                    } else {
                        left = 0;
                    }
                    if (pos == adapter.getItemCount() - 1) {
                        right = AppUtils.CollectionUtils.dp2px(18.0F);
                    } else {
                        right = AppUtils.CollectionUtils.dp2px(5.0F);
                    }
                }
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                lp.width = width;
                lp.leftMargin = left;
                lp.rightMargin = right;
                lp.height = height;
                lp.topMargin = top;
                lp.bottomMargin = bottom;
                // setLayoutParams requests a new layout, so the new size and margins take effect
                // on the following pass.
                view.setLayoutParams(lp);
                return;
            }
            ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            outRect.set(0, 0, 0, 0);
            return;
        }
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
    }
}
