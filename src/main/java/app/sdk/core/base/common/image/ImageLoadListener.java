/*
 * Callback pair for an ad image load: onImageLoaded receives the decoded bitmap with its url, and
 * reportEvent receives where a failure came from and its message.
 */
package app.sdk.core.base.common.image;

import android.graphics.Bitmap;

/**
 * Hears how an ad image load ended.
 */
public interface ImageLoadListener {
    void onImageLoaded(Bitmap bitmap, String imgUrl);

    /** A failed load: where it came from and why. */
    void reportEvent(String from, String errorMessage);
}
