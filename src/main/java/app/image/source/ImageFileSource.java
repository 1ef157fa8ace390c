/*
 * Supplies a bitmap of a requested size by decoding the image at path through decoder, which
 * starts as the center-crop transparent loader and can be reassigned.
 */
package app.image.source;

import android.graphics.Bitmap;

import com.prirovik.videorecorder.imagedecode.NormalImageDecodingDelegate;

import recording.bitmap.BitmapSource;
import video.image.BitmapLoader;

public class ImageFileSource implements BitmapSource {

    public BitmapLoader decoder = NormalImageDecodingDelegate.CENTER_CROP_TRANSPARENT;

    public String path;

    public ImageFileSource(String path) {
        this.path = path;
    }

    @Override
    public Bitmap createBitmap(int width, int height) {
        return decoder.loadBitmap(path, width, height);
    }

}
