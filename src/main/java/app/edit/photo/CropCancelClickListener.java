/*
 * Handles the cancel tap on the crop screen. It logs one of two analytics events, chosen by
 * isPveMode, then closes the activity without changing the photo or setting a result.
 */
package app.edit.photo;

import android.view.View;

import com.quatatro.common.edit.CropPhotoActivity;

import app.ads.promo.Analytics;
import app.storage2.AppUtils;

public class CropCancelClickListener implements View.OnClickListener {
    public final CropPhotoActivity activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The event name depends on the mode check, so each flow has its own cancel count.
        Analytics.logEvent(AppUtils.CollectionUtils.isPveMode() ? "pve_edit_crop_cancel" : "slideshow_edit_crop_cancel");
        this.activity.finish();
    }

    public CropCancelClickListener(CropPhotoActivity activity) {
        this.activity = activity;
    }
}
