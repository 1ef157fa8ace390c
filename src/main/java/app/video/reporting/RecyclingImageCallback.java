/*
 * Shows a loaded bitmap after passing it through IntegrationHelper.getRoundedCornerBitmap with the
 * stored radius value.
 */
package app.video.reporting;

import android.graphics.Bitmap;
import android.widget.ImageView;

import ad.integration.util.IntegrationHelper;

public final class RecyclingImageCallback extends ImageViewCallback {
    public int blurRadius;
    public RecyclingImageCallback(ImageView target, int blurRadius) {
        super(target);
        this.blurRadius = blurRadius;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String imgUrl) {
        if (bitmap == null) return;
        try {
            if (this.imageRef != null && this.imageRef.get() != null && !bitmap.isRecycled()) {
                // This replaces the parent's display step entirely, so the view's visibility is
                // left as it was. A null result leaves the old image in place.
                Bitmap newBitmap = IntegrationHelper.getRoundedCornerBitmap(bitmap, 1, this.blurRadius);
                if (newBitmap != null) {
                    this.imageRef.get().setImageBitmap(newBitmap);
                }
            }

        } catch (Throwable e) {}
    }
}
