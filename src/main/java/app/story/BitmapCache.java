/*
 * Process-wide holder for one shared Bitmap, with the holder created lazily through double-checked
 * locking on the class.
 */
package app.story;

import android.graphics.Bitmap;

public class BitmapCache {

    /**
     * Declared volatile so that a thread which sees a non-null instance also sees it fully
     * constructed.
     */
    public static volatile BitmapCache instance;

    public static BitmapCache getInstance(){
        if (instance==null){
            synchronized (BitmapCache.class){
                if (instance==null){
                    instance=new BitmapCache();
                }
            }
        }
        return instance;
    }

    public Bitmap bitmap;
}
