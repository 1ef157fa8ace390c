package app.edit.photo;

import androidx.recyclerview.widget.RecyclerView;

import com.quatatro.common.edit.EditMainPhotoActivity;
import com.prirovik.zenutilis.Photo;

import d.a0.d_2;

import app.ids.StringRes;

/**
 * Ties long-press dragging to the activity's list and selection.
 */
public class PhotoDragHelper extends PhotoGestureTouchListener {

    public final EditMainPhotoActivity activity;

    public final PhotoDragCallback dragCallback;

    public final d.x.e.n_2 itemTouchHelper;

    public PhotoDragHelper(EditMainPhotoActivity activity, RecyclerView recyclerView, PhotoDragCallback dragCallback, d.x.e.n_2 itemTouchHelper) {
        super(recyclerView);
        this.activity = activity;
        this.dragCallback = dragCallback;
        this.itemTouchHelper = itemTouchHelper;
    }

    /**
     * Starts a drag only if the item at that position has a bound holder. The event below is
     * logged even when no drag starts.
     */
    public void dragItemAt(int position, d.x.e.n_2 itemTouchHelper) {
        RecyclerView.ViewHolder viewHolder = this.activity.photoList.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            itemTouchHelper.b(viewHolder);
            EditMainPhotoActivity editMainPhotoActivity = this.activity;
            // Redraws the editor with the photo that is selected now.
            Photo selectedPhoto = editMainPhotoActivity.adapter.getSelectedPhoto();
            if (selectedPhoto != null) {
                editMainPhotoActivity.renderPhoto(selectedPhoto);
            }
        }

        d_2.f(this.activity.getString(StringRes.event_edit_single_drag));
    }
}
