package app.ui.touch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Reports a single adapter position once scrolling comes to rest.
 */
public class PositionScrollListener extends RecyclerView.OnScrollListener {
    public PagerSnapHelper snapHelper;
    public PositionCallback listener;

    public PositionScrollListener(PagerSnapHelper snapHelper, PositionCallback listener) {
        this.snapHelper = snapHelper;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state is handled; onScrolled does nothing.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int position = -1;
            // position stays -1 without a layout manager or snap helper, and then no callback
            // fires.
            if (layoutManager != null && snapHelper != null) {
                View centerView = snapHelper.findSnapView(layoutManager);
                if (centerView != null) {
                    position = layoutManager.getPosition(centerView);
                }
            }
            if (listener != null && position != -1) {
                listener.onPosition(position);
            }
        }
    }

    public interface PositionCallback {
        void onPosition(int pos);
    }
}
