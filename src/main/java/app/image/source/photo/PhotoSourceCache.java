/*
 * Hands out a new PhotoImageSource for a photo on each call, returning null when the photo is null
 * or its resolved path is empty; the constructor rejects a maxSize of zero or below.
 */
package app.image.source.photo;

import android.text.TextUtils;

import com.prirovik.zenutilis.Photo;

import recording.bitmap.BitmapSource;

import java.util.LinkedHashMap;

public class PhotoSourceCache {

    public PhotoSourceCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }

        new LinkedHashMap<>(10, 0.75f, true);
    }

    public BitmapSource getSource(Photo photo) {
        if (photo == null) {
            return null;
        }

        if (TextUtils.isEmpty(photo.resolvePath(true))) {
            return null;
        }

        return new PhotoImageSource(photo);
    }

}
