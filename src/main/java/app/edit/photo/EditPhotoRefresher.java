/*
 * Runnable that re-renders the activity's selected photo when run. It does nothing if the adapter
 * has no valid selection.
 */
package app.edit.photo;

import com.quatatro.common.edit.EditMainPhotoActivity;
import com.prirovik.zenutilis.Photo;

public final class EditPhotoRefresher implements Runnable {
    private final EditMainPhotoActivity activity;

    public EditPhotoRefresher(EditMainPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditMainPhotoActivity activity = this.activity;
        Photo photo = activity.adapter.getSelectedPhoto();
        // getSelectedPhoto returns null for -1 or for an out-of-range position, so nothing is
        // rendered then.
        if (photo != null) {
            activity.renderPhoto(photo);
        }
    }
}
