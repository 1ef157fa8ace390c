package app.edit.photo;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.Drawable2;

import d.a0.d_2;

/**
 * Spacing comes from layout params rather than outRect, so outRect is always zeroed.
 */
public class PhotoItemDecoration extends RecyclerView.ItemDecoration {
    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // With no layout manager, no adapter, an empty adapter or another adapter type, the item
        // gets no offset.
        if (recyclerView.getLayoutManager() == null) {
            ((RecyclerView.LayoutParams) view.getLayoutParams()).a();
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter().b() > 0) {
            if (recyclerView.getAdapter() instanceof EditPhotoAdapter) {
                EditPhotoAdapter adapter = (EditPhotoAdapter) recyclerView.getAdapter();
                int pos = recyclerView.getChildAdapterPosition(view);
                int left;
                int right;
                int top;
                int bottom;
                int width;
                int height;
                // Both branches set padding and background, because a recycled view may still
                // carry the other style.
                if (pos == adapter.selectedPosition) {
                    int padding = d_2.b(2.0F);
                    view.setPadding(padding, padding, padding, padding);
                    view.setBackgroundResource(Drawable2.edit_main_bg);
                    // Total height is the same in both states, 5 + 70 + 5 = 80 and 12 + 56 + 12 =
                    // 80, so the row does not jump when the selection moves.
                    top = d_2.b(5.0F);
                    bottom = d_2.b(5.0F);
                    width = d_2.b(70.0F);
                    height = d_2.b(70.0F);
                    // The first and last items get 18 on the outer side. A single item gets 18 on
                    // both sides.
                    if (pos == 0) {
                        left = d_2.b(18.0F);
                    } else {
                        left = d_2.b(5.0F);
                    }
                    if (pos == adapter.b() - 1) {
                        right = d_2.b(18.0F);
                    } else {
                        right = d_2.b(10.0F);
                    }
                } else {
                    view.setPadding(0, 0, 0, 0);
                    view.setBackgroundColor(Color.TRANSPARENT);
                    width = d_2.b(56.0F);
                    height = d_2.b(56.0F);
                    top = d_2.b(12.0F);
                    bottom = d_2.b(12.0F);
                    if (pos == 0) {
                        left = d_2.b(18.0F);
                    } else {
                        left = 0;
                    }
                    if (pos == adapter.b() - 1) {
                        right = d_2.b(18.0F);
                    } else {
                        right = d_2.b(5.0F);
                    }
                }
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                lp.width = width;
                lp.leftMargin = left;
                lp.rightMargin = right;
                lp.height = height;
                lp.topMargin = top;
                lp.bottomMargin = bottom;
                view.setLayoutParams(lp);
                return;
            }
            ((RecyclerView.LayoutParams) view.getLayoutParams()).a();
            outRect.set(0, 0, 0, 0);
            return;
        }
        ((RecyclerView.LayoutParams) view.getLayoutParams()).a();
        outRect.set(0, 0, 0, 0);
    }
}
