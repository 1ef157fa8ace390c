/*
 * Sets the view's isCropping flag for the whole run and clears it on each of the three exits. Each
 * outcome goes through the view's post, so the callbacks run on the view's UI thread whichever
 * thread runs the task.
 */
package app.support.image.crop;

import android.graphics.Bitmap;
import android.net.Uri;

import com.prirovik.zenutilis.crop.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.support.image.crop.callback.CropTaskErrorListener;
import app.support.image.crop.callback.CropTaskFailureHandler;

/**
 * Cuts the crop view's frame out of its image and saves it as a PNG at a file Uri. A failed cut
 * goes to the failure handler, a failed save to the listener's onError; results arrive on the
 * main thread.
 */
public class CropTask implements Runnable {
    private final CropImageView cropImageView;
    private final CropTaskFailureHandler failureHandler;
    private final Uri saveUri;
    private final CropTaskErrorListener listener;

    public CropTask(CropImageView cropImageView, CropTaskFailureHandler failureHandler, Uri saveUri, CropTaskErrorListener listener) {
        this.cropImageView = cropImageView;
        this.failureHandler = failureHandler;
        this.saveUri = saveUri;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Set before cropping; every path below sets it back to false before posting, so the flag
        // is already false when any callback runs.
        cropImageView.isCropping.set(true);
        Bitmap cropped;
        try {
            cropped = cropImageView.getCroppedBitmap();
            if (cropped == null) {
                // A null bitmap is turned into an error so it takes the same failure path as a
                // thrown one.
                throw new IllegalStateException("No image to crop");
            }
        } catch (Throwable t) {
            cropImageView.isCropping.set(false);
            cropImageView.post(() -> failureHandler.onError(t));
            return;
        }
        // Only the path part of saveUri is used, so it must name a local file; the stream
        // overwrites any file already there.
        File file = new File(saveUri.getPath());
        try (OutputStream out = new FileOutputStream(file)) {
            // compress returns false instead of throwing when it cannot write, so that case is
            // raised as an IOException to reach onError.
            if (!cropped.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Can't write " + file);
            }
            cropImageView.isCropping.set(false);
            cropImageView.post(() -> listener.onSuccess(saveUri));
        } catch (Throwable t) {
            cropImageView.isCropping.set(false);
            cropImageView.post(() -> listener.onError(t));
        }
    }
}
