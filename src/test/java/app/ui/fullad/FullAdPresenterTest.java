/*
 * Drives FullAdPresenter over a FullAdWidget in a Robolectric activity through a whole video ad:
 * the view is shown, the video plays from a start position, a tap is taken, and the ad completes
 * and closes. The media player is Robolectric's shadow, so preparation and completion are fired by
 * hand through listeners fetched with shadowOf. Time moves only when the main looper is idled, so
 * each idleFor call decides how far delayed work gets.
 */
package app.ui.fullad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import ad.engine.core.AdActivity;
import ad.engine.core.ui.AdModel;
import ad.engine.core.ui.AdRouter;

import com.vungle.warren.ui.view.FullAdWidget;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FullAdPresenterTest {

    @Test
    public void videoAdPlaysFromItsStartPositionTakesClicksAndCloses() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullAdWidget widget = new FullAdWidget(activity, activity.getWindow());
        activity.setContentView(widget);
        final int[] closed = {0};
        // One object implements both AdModel and AdActivity.ActivityHolder and supplies only the
        // activity.
        class Model implements AdModel, AdActivity.ActivityHolder {
            public Activity getActivity() {
                return activity;
            }
        }
        // The router counts close calls in a one-element array, which the anonymous class can
        // change even though the local variable is final.
        FullAdPresenter presenter = new FullAdPresenter(activity, widget, new Model(), new AdRouter() {
            public void close() {
                closed[0]++;
            }
        });
        presenter.setFullscreen(false);
        presenter.showView();
        DataSource source = DataSource.toDataSource("file:///ad/video.mp4");
        // Registers the file with a 30000 ms duration and no preparation delay, so prepare() below
        // succeeds on the shadow player.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(30000, 0));
        // 5000 is the start position, and it is checked later as the player's current position.
        widget.playVideo(Uri.parse("file:///ad/video.mp4"), 5000);
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("file:///ad/video.mp4");
        player.prepare();
        // onPrepared is called by hand with the test's own player, which is the player whose
        // position the test asserts.
        shadowOf(widget.e_4).getOnPreparedListener().onPrepared(player);
        // Idling the main looper for 3 seconds lets delayed work posted during preparation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form one tap, which is expected to
        // count as exactly one click.
        widget.e_4.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        widget.e_4.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(widget.e_4).getOnCompletionListener().onCompletion(player);
        presenter.close();
        presenter.release();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, widget.j.getVisibility());
        assertEquals(5000, player.getCurrentPosition());
        assertEquals(View.VISIBLE, widget.i.getVisibility());
        assertFalse(widget.i.isEnabled());
        assertEquals(1, widget.clicks);
        assertEquals(1, closed[0]);
        // indexOfChild returns -1 when g is no longer among the widget's children.
        assertEquals(-1, widget.indexOfChild(widget.g));
    }
}
