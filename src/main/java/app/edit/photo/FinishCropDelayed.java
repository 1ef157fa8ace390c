/*
 * Runnable that closes the crop activity; CropTaskCallback posts it with a 100 ms delay after the
 * crop task reports an error.
 */
package app.edit.photo;

public class FinishCropDelayed implements Runnable {
    public final CropTaskCallback callback;

    public FinishCropDelayed(CropTaskCallback cropTaskCallback) {
        this.callback = cropTaskCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.confirmListener.activity.finish();
    }
}
