/*
 * Contract for producing a bitmap from a path, limited by a maximum width and height.
 */
package video.image;

import android.graphics.Bitmap;

/**
 * bitmap loader
 */

public interface BitmapLoader {
    public Bitmap loadBitmap(String path, int maxWidth, int maxHeight);
}
