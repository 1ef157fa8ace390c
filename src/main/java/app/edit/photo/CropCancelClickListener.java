package app.edit.photo;

import android.view.View;

import com.quatatro.common.edit.CropPhotoActivity;

import d.a0.d_2;

public class CropCancelClickListener implements View.OnClickListener {
    public final CropPhotoActivity activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Picks one of two cancel event names with the same check SetCropResultRunnable uses. No
        // result is set here before finishing.
        d_2.f(e.u.a.d.f.q.c_2.d() ? "pve_edit_crop_cancel" : "slideshow_edit_crop_cancel");
        this.activity.finish();
    }

    public CropCancelClickListener(CropPhotoActivity activity) {
        this.activity = activity;
    }
}
