/*
 * Tests transition timing and rendering with native graphics, so pixels drawn into real bitmaps
 * can be read back. A transition splits its total time into a transition part and a hold part. Its
 * FrameProcessor draws from two BitmapSource inputs into the bitmap it is given as time advances.
 */
package app.transition2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.AppGlobals;
import app.effect.FrameProcessor;
import recording.bitmap.BitmapSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransitionBaseTest {
    @Before
    public void setUp() {
        AppGlobals.application = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns a source that makes a bitmap of the requested size filled with one color, so either
     * input can be recognized from any single pixel.
     */
    private static BitmapSource solid(int color) {
        return (width, height) -> {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            return bitmap;
        };
    }

    @Test
    public void aPushSlidesTheNextPhotoInThenHoldsIt() {
        TranslateTransition push = new TranslateTransition(2);
        // With an argument of 2, the 2000 ms total is split evenly into 1000 ms of slide and 1000
        // ms of hold.
        assertEquals(2000, push.totalDuration);
        assertEquals(1000, push.transitionDuration);
        assertEquals(1000, push.holdDuration);

        FrameProcessor processor = push.createTransition(solid(Color.RED), solid(Color.BLUE));
        Bitmap frame = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        processor.setBitmap(frame);
        assertEquals(2000, processor.getDuration());

        processor.advance(500, 33);
        // At 500 ms the slide is half done on the 40-pixel-wide frame: the left side still shows
        // the first photo and the right side already shows the second.
        assertEquals(Color.RED, frame.getPixel(5, 10));
        assertEquals(Color.BLUE, frame.getPixel(35, 10));
        // 1500 ms is past the 1000 ms slide and inside the hold, so the whole frame shows the
        // second photo.
        processor.advance(1500, 33);
        assertEquals(Color.BLUE, frame.getPixel(5, 10));
        assertEquals(Color.BLUE, frame.getPixel(35, 10));
    }

    @Test
    public void theTransitionTimeNeverOutgrowsTheSlot() {
        FenceTransition fence = new FenceTransition(0);
        fence.setTransitionDuration(600);
        // The hold is whatever remains of the 2000 ms slot: 2000 - 600 = 1400.
        assertEquals(1400, fence.holdDuration);
        fence.setTransitionDuration(5000);
        // A request of 5000 is clamped to the 2000 ms slot, which leaves a hold of 0.
        assertEquals(2000, fence.transitionDuration);
        assertEquals(0, fence.holdDuration);
        assertTrue(new EmptyTransition().getType() != fence.getType());
    }
}
