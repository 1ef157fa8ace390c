/*
 * Loads an image in two decode passes and hands the result to the crop view on its UI thread. The
 * first pass reads only the bounds. The sample size is then doubled until the longer side fits the
 * limit, and the second pass decodes the pixels. isLoading is true while the task runs and is
 * cleared on every path. A failure reaches the callback on the view's thread.
 */
package app.media.support.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;

import com.prirovik.zenutilis.crop.CropImageView;

import java.io.IOException;

import app.support.image.crop.callback.TaskErrorCallback;

/**
 * Decodes the image file behind a file Uri off the main thread and shows it in the crop view,
 * restoring a saved crop rect (in the file's pixels) when there is one.
 */
public class LoadImageTask implements Runnable {
    /** The longest side a loaded image keeps; a thumbnail is only as large as the view. */
    private static final int MAX_SIZE = 2048;

    private final CropImageView cropImageView;
    private final Uri uri;
    private final RectF cropRect;
    private final boolean useThumbnail;
    private final TaskErrorCallback callback;

    public LoadImageTask(CropImageView cropImageView, Uri uri, RectF cropRect, boolean useThumbnail, TaskErrorCallback callback) {
        this.cropImageView = cropImageView;
        this.uri = uri;
        this.cropRect = cropRect;
        this.useThumbnail = useThumbnail;
        this.callback = callback;
    }

    @Override
    public void run() {
        cropImageView.isLoading.set(true);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Reads only the width and height into options. sourceWidth keeps the file's full
            // width from before sampling, so the view receives the original scale along with the
            // reduced bitmap.
            BitmapFactory.decodeFile(uri.getPath(), options);
            int sourceWidth = options.outWidth;
            // A view that is not laid out yet has size 0, which makes maxSize 0; the loop is then
            // skipped and the image decodes at full size.
            int maxSize = useThumbnail ? Math.max(cropImageView.getWidth(), cropImageView.getHeight()) : MAX_SIZE;
            options.inSampleSize = 1;
            // Doubling keeps the sample a power of two. For a 5000x3000 file and a limit of 2048:
            // 5000 is too big, so the sample becomes 2; 2500 is still too big, so it becomes 4;
            // 1250 fits. An unreadable file reports -1 and stays at 1.
            while (maxSize > 0 && Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath(), options);
            if (bitmap == null) {
                throw new IOException("Can't decode " + uri);
            }
            // isLoading is cleared on the UI thread only after the bitmap is set, so a reader
            // never sees false before the image is in place.
            cropImageView.post(() -> {
                cropImageView.setLoadedBitmap(bitmap, sourceWidth, cropRect);
                cropImageView.isLoading.set(false);
            });
        } catch (Throwable t) {
            cropImageView.isLoading.set(false);
            cropImageView.post(() -> callback.onError(t));
        }
    }
}
