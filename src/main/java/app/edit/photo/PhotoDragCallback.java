package app.edit.photo;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import d.a0.d_2;

/**
 * Drag callback that also moves the selected photo when a drag ends.
 */
public class PhotoDragCallback extends d.x.e.n_2.d_2 {

    @Override // d.x.e.n_2.d_2
    public void a(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // The vertical offset is replaced by 0, so the base drawing only gets the horizontal
        // offset.
        super.a(canvas, recyclerView, viewHolder, dX, 0, actionState, isCurrentlyActive);
    }

    public boolean dragLocked;

    public DragListener listener;

    public PhotoDragCallback(DragListener listener) {
        this.listener = listener;
    }

    public interface DragListener {

    }

    @Override // d.x.e.n_2.d_2
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (this.listener != null) {
            // The listener must be an EditPhotoAdapter, otherwise this cast throws.
            EditPhotoAdapter adapter = (EditPhotoAdapter) this.listener;

            d_2.f("homepage_slideshow_edit_single_drag");
            // The move runs only for two different in-range positions. Example: focus 4 and
            // selected 1 give moveItem(1, 4).
            int min = Math.min(adapter.focusPosition, adapter.selectedPosition);
            int max = Math.max(adapter.focusPosition, adapter.selectedPosition);
            if (min != max && min >= 0 && max < adapter.b()) {
                // Posted so the move runs after this callback returns.
                viewHolder.a_4.post(() -> {
                    adapter.moveItem(min, max);
                });
            }
        }
        super.a(recyclerView, viewHolder);
        // Drags stay blocked for 1000 ms after one ends.
        recyclerView.postDelayed(() -> {
            dragLocked = false;
        }, 1000);
    }
}
