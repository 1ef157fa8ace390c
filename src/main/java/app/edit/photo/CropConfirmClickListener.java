/*
 * Handles the confirm tap on the crop screen. If the crop rectangle has not changed, it just
 * closes. Otherwise it shows the processing view and stores the frame's position on the activity's
 * Photo as fractions of the displayed image. It then submits a CropTask to the crop view's
 * executor, which writes to the photo's crop file. CropTaskCallback finishes the activity through
 * its handler on both success and error.
 */
package app.edit.photo;

import android.graphics.RectF;
import android.net.Uri;
import android.view.View;

import com.quatatro.common.edit.CropPhotoActivity;
import com.prirovik.zenutilis.Photo;
import com.prirovik.zenutilis.crop.CropImageView;

import app.support.image.crop.CropTask;
import app.support.image.crop.callback.CropTaskFailureHandler;

import java.io.File;

public class CropConfirmClickListener implements View.OnClickListener {
    public final CropPhotoActivity activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        CropPhotoActivity.trackCropDone(this.activity);

        // A crop rectangle equal to the saved cropRect means nothing changed, so no task runs and
        // no result is set.
        if (this.activity.cropImageView.getActualCropRect().equals(this.activity.photo.cropRect)) {
            this.activity.finish();
            return;
        }

        Photo photo = this.activity.photo;
        photo.timestamp = System.currentTimeMillis();
        this.activity.processingView.setVisibility(View.VISIBLE);
        RectF frameRect = this.activity.cropImageView.getFrameRect();
        RectF imageRect = this.activity.cropImageView.getImageRect();
        // Offsets are measured from the image's top-left corner. For example, a frame left of 150
        // with an image left of 50 gives cropLeft 100.
        float cropLeft = frameRect.left - imageRect.left;
        float cropTop = frameRect.top - imageRect.top;
        float cropRight = frameRect.right - imageRect.left;
        float cropBottom = frameRect.bottom - imageRect.top;
        float imageWidth = imageRect.right - imageRect.left;
        float imageHeight = imageRect.bottom - imageRect.top;
        CropImageView.CropMode cropMode = this.activity.cropImageView.getCropMode();
        // photo.bottom receives the left offset fraction, photo.right the top fraction, photo.zoom
        // the width fraction and photo.angle the height fraction. For example, cropLeft 100 over
        // imageWidth 400 stores 0.25, and a 200-wide frame stores zoom 0.5.
        photo.bottom = cropLeft / imageWidth;
        photo.right = cropTop / imageHeight;
        photo.zoom = (cropRight - cropLeft) / imageWidth;
        photo.angle = (cropBottom - cropTop) / imageHeight;
        photo.cropRect = this.activity.cropImageView.getActualCropRect();
        photo.cropMode = cropMode;
        photo.flags = this.activity.cropSizeView.getCheckedPosition();
        File file = new File(this.activity.photo.getCropFilePath());
        CropImageView cropImageView = this.activity.cropImageView;
        Uri fromFile = Uri.fromFile(file);
        CropTaskFailureHandler failureHandler = new CropTaskFailureHandler() {
            @Override
            public void onError(Throwable t) {
            }
        };
        // The task runs on the crop view's executor and reports to this callback, which posts back
        // to the activity's handler so the result is set and the activity closed on that handler's
        // thread.
        CropTaskCallback cropTaskCallback = new CropTaskCallback(this);
        cropImageView.executor.submit(new CropTask(cropImageView, failureHandler, fromFile, cropTaskCallback));
    }

    public CropConfirmClickListener(CropPhotoActivity activity) {
        this.activity = activity;
    }
}
