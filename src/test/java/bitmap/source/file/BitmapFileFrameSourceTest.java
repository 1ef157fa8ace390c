package bitmap.source.file;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import app.support.cache.BitmapCache;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapFileFrameSourceTest {

    /** A clip whose cut gave no frames draws nothing, as a time outside every frame does. */
    @Test
    public void aStoreWithoutFramesDrawsNothing() {
        FileFrameStore store = new FileFrameStore(Collections.emptyList(), new BitmapCache(1000));
        BitmapFileFrameSource source = new BitmapFileFrameSource();
        source.store = store;

        assertFalse(source.draw(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 40, 0));
        store.release();
    }
}
