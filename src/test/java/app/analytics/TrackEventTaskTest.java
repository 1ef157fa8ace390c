/*
 * Checks that an interstitial show refused by AdManager's spacing rule is sent as an event to the
 * BI server, by scanning the requests that AdTestEnv records. lastShowTime is set to now so the
 * show falls inside the refusal window; the test then polls for the interstitial_show event and
 * checks its path, result, slot and environment fields.
 */
package app.analytics;

import static org.junit.Assert.assertTrue;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.AdTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/**
 * ActivityTrackingProvider reads the BI address once per sandbox; instrumenting app.analytics gives
 * this class a sandbox of its own, so the address is the one its customizer sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"app.analytics"})
public class TrackEventTaskTest {

    // Polls up to 100 times at 50 ms, about five seconds, and returns the first recorded request
    // containing part, or null if none arrives; the assert below turns a null into a failure that
    // prints every request seen.
    private static String awaitRequest(String part) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (String request : AdTestEnv.requests) {
                if (request.contains(part)) {
                    return request;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void aRejectedShowIsSentToTheBiServer() throws Exception {
        AdTestEnv.startAdManager();
        AdManager manager = AdManager.getInstance();
        // A show within 2 s of the last one is refused and reported.
        manager.lastShowTime = Calendar.getInstance().getTimeInMillis();
        manager.showInterstitial("default", null);

        String request = awaitRequest("\"eventName\":\"interstitial_show\"");
        assertTrue(String.valueOf(AdTestEnv.requests), request != null);
        // The recorded text begins with the path and a space, so this pins the /ads endpoint.
        assertTrue(request, request.startsWith("/ads "));
        assertTrue(request, request.contains("\"result\":false") && request.contains("\"slot\":\"default\""));
        assertTrue(request, request.contains("\"adSdkVersion\":\"0.8.6\"") && request.contains("\"env\":\"alpha\""));
    }
}
