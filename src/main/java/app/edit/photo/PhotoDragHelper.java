/*
 * Binds the gesture listener to the edit activity's list, drag callback and ItemTouchHelper. The
 * base class's gesture handlers cast themselves to this class to reach these fields, and the
 * long-press handler calls dragItemAt after selecting a new photo.
 */
package app.edit.photo;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatro.common.edit.EditMainPhotoActivity;
import com.prirovik.zenutilis.Photo;

import app.ads.promo.Analytics;

import app.ids.StringRes;

public class PhotoDragHelper extends PhotoGestureTouchListener {

    public final EditMainPhotoActivity activity;

    public final PhotoDragCallback dragCallback;

    public final ItemTouchHelper itemTouchHelper;

    public PhotoDragHelper(EditMainPhotoActivity activity, RecyclerView recyclerView, PhotoDragCallback dragCallback, ItemTouchHelper itemTouchHelper) {
        super(recyclerView);
        this.activity = activity;
        this.dragCallback = dragCallback;
        this.itemTouchHelper = itemTouchHelper;
    }

    /**
     * Looks up the holder at position and, if it is laid out, starts dragging it and renders the
     * selected photo. If the holder is null, neither happens, but the drag event is still logged.
     */
    public void dragItemAt(int position, ItemTouchHelper itemTouchHelper) {
        RecyclerView.ViewHolder viewHolder = this.activity.photoList.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            itemTouchHelper.startDrag(viewHolder);
            EditMainPhotoActivity editMainPhotoActivity = this.activity;
            Photo selectedPhoto = editMainPhotoActivity.adapter.getSelectedPhoto();
            if (selectedPhoto != null) {
                editMainPhotoActivity.renderPhoto(selectedPhoto);
            }
        }

        Analytics.logEvent(this.activity.getString(StringRes.event_edit_single_drag));
    }
}
