package app.edit.photo;

import android.net.Uri;

import app.support.image.crop.callback.CropTaskErrorListener;

/**
 * Hands the crop back once it is saved; closes the crop screen shortly after the crop task
 * reports through onError.
 */
public class CropTaskCallback implements CropTaskErrorListener {
    public final CropConfirmClickListener confirmListener;

    public CropTaskCallback(CropConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(Uri uri) {
        this.confirmListener.activity.handler.post(new SetCropResultRunnable(this));
    }

    @Override // app.support.image.crop.callback.CropTaskErrorListener
    public void onError(Throwable t) {
        // The 100 ms delay posts the finish through the activity handler instead of calling it
        // inside the task callback.
        this.confirmListener.activity.handler.postDelayed(new FinishCropDelayed(this), 100L);
    }
}
