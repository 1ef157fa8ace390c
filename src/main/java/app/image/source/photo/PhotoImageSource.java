/*
 * Builds a bitmap for a Photo on each request by creating a fresh PhotoBitmapDecoder and passing
 * it the photo's resolved path and the requested size; nothing is kept between calls.
 */
package app.image.source.photo;

import android.graphics.Bitmap;

import app.image.source.PhotoBitmapDecoder;
import com.prirovik.zenutilis.Photo;

import recording.bitmap.BitmapSource;

public class PhotoImageSource implements BitmapSource {

    public Photo photo;

    public PhotoImageSource(Photo photo) {
        this.photo = photo;
    }

    @Override
    public Bitmap createBitmap(int width, int height) {
        PhotoBitmapDecoder photoBitmapGenerator = new PhotoBitmapDecoder(photo);
        return photoBitmapGenerator.loadBitmap(photo.resolvePath(true), width, height);
    }

}
