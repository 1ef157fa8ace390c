/*
 * Error callback bound to a crop activity whose onError discards the throwable, so a failure
 * reported through it has no visible effect.
 */
package app.edit.photo;

import com.quatatro.common.edit.CropPhotoActivity;

import app.support.image.crop.callback.TaskErrorCallback;

public class CropErrorIgnorer implements TaskErrorCallback {

    public final CropPhotoActivity activity;

    public CropErrorIgnorer(CropPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {

    }
}
