/*
 * ItemTouchHelper callback that lets photos be dragged left or right to reorder them; swiping is
 * disabled. onMove reorders the adapter's photos list and moves the selection with the dragged
 * item. clearView logs a drag event and may post a moveItem notification. dragLocked is read by
 * the gesture listener to block new drags and is reset to false one second after each drag ends.
 */
package app.edit.photo;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.promo.Analytics;

public class PhotoDragCallback extends ItemTouchHelper.Callback {

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // dY is forced to 0, so the dragged item stays on its row and follows the finger only
        // sideways.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, 0, actionState, isCurrentlyActive);
    }

    public boolean dragLocked;

    public DragListener listener;

    public PhotoDragCallback(DragListener listener) {
        this.listener = listener;
    }

    public interface DragListener {

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags are LEFT and RIGHT. The swipe flags are 0, so onSwiped is not triggered by a
        // swipe.
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    /**
     * Moves the dragged photo to the target's place; the selection follows it.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The listener given to the constructor must be the EditPhotoAdapter, or this cast throws.
        EditPhotoAdapter adapter = (EditPhotoAdapter) this.listener;
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Removing and then inserting shifts the items in between. For example, moving from 0 to 2
        // in [A, B, C] gives [B, C, A].
        adapter.photos.add(to, adapter.photos.remove(from));
        adapter.notifyItemMoved(from, to);
        // The selection follows the moved photo, so the selected look stays on the item being
        // dragged.
        adapter.selectedPosition = to;
        adapter.focusPosition = to;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (this.listener != null) {
            EditPhotoAdapter adapter = (EditPhotoAdapter) this.listener;

            Analytics.logEvent("homepage_slideshow_edit_single_drag");
            // moveItem is posted only when focusPosition and selectedPosition differ and both lie
            // inside the list.
            int min = Math.min(adapter.focusPosition, adapter.selectedPosition);
            int max = Math.max(adapter.focusPosition, adapter.selectedPosition);
            if (min != max && min >= 0 && max < adapter.getItemCount()) {
                viewHolder.itemView.post(() -> {
                    adapter.moveItem(min, max);
                });
            }
        }
        super.clearView(recyclerView, viewHolder);
        recyclerView.postDelayed(() -> {
            dragLocked = false;
        }, 1000);
    }
}
