package app.image;

import android.graphics.Bitmap;

/**
 * A bitmap transform paired with a name for it from describe().
 */
public interface ImageTransform {

    /**
     * :en  Transform image.
     * :ch  图片变换
     */
    Bitmap transform(Bitmap bitmap);

    /**
     * :en  Transform name.
     * :ch   图片变换名字
     */
    String describe();

}
