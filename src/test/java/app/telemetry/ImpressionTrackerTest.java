/*
 * Builds an ad session over a Robolectric WebView with two NATIVE owners and drives an
 * ImpressionTracker of type native_video_ad. The first test checks that one impression sets up
 * videoEvents, sets the session's f and i flags and loads the publish script into the web view,
 * and that a second send throws with its message. The second test checks that a JAVASCRIPT second
 * owner makes the constructor itself throw.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.iab.omid.library.inmobi.adsession.Owner;
import com.iab.omid.library.inmobi.publisher.AdSessionStatePublisher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImpressionTrackerTest {

    @Test
    public void aNativeVideoImpressionStartsTheSessionAndIsPublishedOnce() {
        WebView ad = new WebView(RuntimeEnvironment.getApplication());
        e.q.a.a.a.d.f_2 session = new e.q.a.a.a.d.f_2(new e.q.a.a.a.d.b(Owner.NATIVE, Owner.NATIVE), new AdSessionStatePublisher(ad));

        ImpressionTracker tracker = new ImpressionTracker(session, "native_video_ad");
        tracker.sendImpression();

        assertNotNull(tracker.videoEvents);
        assertTrue(session.f);
        assertTrue(session.i);
        // The script goes in as a javascript: URL, so the shadow's last loaded URL is where it can
        // be read.
        assertEquals("javascript: if(window.omidBridge!==undefined){omidBridge.publishImpressionEvent()}",
                shadowOf(ad).getLastLoadedUrl());
        try {
            tracker.sendImpression();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Impression event can only be sent once", expected.getMessage());
        }
    }

    @Test(expected = IllegalStateException.class)
    public void videoEventsNeedANativeVideoOwner() {
        WebView ad = new WebView(RuntimeEnvironment.getApplication());
        new ImpressionTracker(new e.q.a.a.a.d.f_2(new e.q.a.a.a.d.b(Owner.NATIVE, Owner.JAVASCRIPT), new AdSessionStatePublisher(ad)), "native_video_ad");
    }
}
