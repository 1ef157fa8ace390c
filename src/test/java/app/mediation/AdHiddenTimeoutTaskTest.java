package app.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import app.core.SdkCore;
import app.mediation.hidden.HiddenAd;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdHiddenTimeoutTaskTest {

    @Test
    public void hiddenEventReachesTheMaxListenerFromTheAdapterOrTheTimeout() {
        final List<MaxAd> hidden = new ArrayList<>();
        AdHiddenListener listener = new AdHiddenListener(new SdkCore(), hidden::add);
        HiddenAd shown = new HiddenAd("unit-1");
        HiddenAd silent = new HiddenAd("unit-2");
        Handler main = new Handler(Looper.getMainLooper());

        main.post(new AdHiddenNotifier(listener, shown));
        main.postDelayed(new AdHiddenTimeoutTask(listener.timeoutManager, silent), 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, hidden.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertSame(shown, hidden.get(0));
        assertSame(silent, hidden.get(1));
        assertEquals("MaxError{errorCode=-1, errorMessage='timeout'}", new MaxError("timeout").toString());
    }
}
