/*
 * Feeds one AdSession.dial bridge message to an AdSessionManager with a DialPhoneHandler and
 * checks three outputs: the started dial intent, the reply loaded into the WebView, and the
 * session events. bridge() builds a fresh activity, WebView and handler for each test, so no
 * events or replies carry over. The second test makes the dial fail by having the shadow
 * application require a matching activity for started intents.
 */
package app.ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialPhoneHandlerTest {

    /**
     * The message has an m_id, so the handler's answer comes back as a reply loaded into the
     * WebView, and the phone number becomes the tel: data of the intent.
     */
    private static final String DIAL = "{\"m_type\":\"AdSession.dial\",\"m_id\":3,\"m_data\":{\"ad_session_id\":\"s1\",\"phone_number\":\"5550100\"}}";

    private AdSessionManager bridge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSessionManager bridge = new AdSessionManager(new WebView(activity));
        bridge.addHandler("AdSession.dial", new DialPhoneHandler(bridge));
        return bridge;
    }

    @Test
    public void dialCommandOpensTheDialerRepliesAndReportsClickThenLeave() {
        AdSessionManager bridge = bridge();

        bridge.onMessage(DIAL);

        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
        // The reply is JSON embedded in a loaded URL, so its quotes appear escaped as
        // backslash-quote, which is why the Java string has three backslashes.
        assertTrue(shadowOf(bridge.webView).getLastLoadedUrl().contains("success\\\":true"));
        assertEquals("[s1:click, s1:leave_application]", bridge.events.toString());
    }

    @Test
    public void noDialerRepliesFailureWithAToastAndReportsNothing() {
        AdSessionManager bridge = bridge();
        // With activity checking on, no activity matches the dial intent and starting it fails,
        // which drives the failure branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        bridge.onMessage(DIAL);

        assertTrue(shadowOf(bridge.webView).getLastLoadedUrl().contains("success\\\":false"));
        assertEquals("Failed to dial number.", ShadowToast.getTextOfLatestToast());
        assertTrue(bridge.events.isEmpty());
    }
}
