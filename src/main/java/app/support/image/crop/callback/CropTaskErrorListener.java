package app.support.image.crop.callback;

import android.net.Uri;

/**
 * Told when the cropped image has been saved, or when saving it failed.
 */
public interface CropTaskErrorListener {
    void onSuccess(Uri uri);

    void onError(Throwable t);
}
