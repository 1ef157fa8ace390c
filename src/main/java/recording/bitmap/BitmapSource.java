/*
 * Supplies a bitmap sized to the given width and height.
 */
package recording.bitmap;

import android.graphics.Bitmap;

public interface BitmapSource {
    Bitmap createBitmap(int width, int height);
}
