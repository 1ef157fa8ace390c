package app.edit.photo;

import app.support.image.crop.callback.CropTaskErrorListener;

/**
 * Closes the crop screen shortly after the crop task reports through onError.
 */
public class CropTaskCallback implements CropTaskErrorListener {
    public final CropConfirmClickListener confirmListener;

    public CropTaskCallback(CropConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override // app.support.image.crop.callback.CropTaskErrorListener
    public void onError(Throwable t) {
        // The 100 ms delay posts the finish through the activity handler instead of calling it
        // inside the task callback.
        this.confirmListener.activity.handler.postDelayed(new FinishCropDelayed(this), 100L);
    }
}
