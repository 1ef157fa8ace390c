/*
 * Runs on the activity's handler after the crop task succeeds and finishes the crop screen with
 * result code 1. When isPveMode is true, no data is attached; otherwise the edited Photo is
 * returned as the "photo" extra.
 */
package app.edit.photo;

import android.content.Intent;

import app.storage2.AppUtils;

public class SetCropResultRunnable implements Runnable {

    public final CropTaskCallback callback;

    public SetCropResultRunnable(CropTaskCallback cropTaskCallback) {
        this.callback = cropTaskCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (AppUtils.CollectionUtils.isPveMode()) {
            this.callback.confirmListener.activity.setResult(1);
            this.callback.confirmListener.activity.finish();
            return;
        }

        Intent intent = new Intent();
        // The Photo carries the new crop fractions, rectangle and mode set in
        // CropConfirmClickListener before the task was submitted.
        intent.putExtra("photo", this.callback.confirmListener.activity.photo);
        this.callback.confirmListener.activity.setResult(1, intent);
        this.callback.confirmListener.activity.finish();
    }
}
