/*
 * Holds a reference to the crop activity as a CropSizeView checked listener and declares no
 * methods of its own.
 */
package app.edit.photo;

import com.quatatro.common.edit.CropPhotoActivity;
import com.prirovik.zenutilis.crop.size.CropSizeView;

public class CropModeListener implements CropSizeView.CheckedListener {
    public final CropPhotoActivity activity;

    public CropModeListener(CropPhotoActivity activity) {
        this.activity = activity;
    }

}
