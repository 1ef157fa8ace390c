/*
 * Tests ad trackers built on an AVID ad session. The WebView test links an InternalAvidAdSession
 * with a DeferredAdSession and a ReadyEventPublisher that records the JavaScript it would publish.
 * It registers the session in SessionManager under the tracker's id. Then it drives the tracker:
 * it attaches a view twice, adds an obstruction and records the ready event. Finally it checks the
 * session's state, the shared activity registry and the published script. Recording ready a second
 * time, or asking a plain WebViewAdTracker for a deferred session, must throw
 * IllegalStateException.
 */
package app.view.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import com.integralads.avid.library.adcolony.session.internal.InternalAvidAdSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.activity.ActivityRegistry;
import app.session.deferred.DeferredAdSession;
import app.session.manager.SessionManager;
import app.view.tracking.observer.ready.ReadyEventPublisher;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdTrackerTest {

    @Test
    public void trackedViewSessionAttachesObstructsAndRecordsReadyOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView ad = new WebView(activity);
        WebViewDeferredTracker tracker = new WebViewDeferredTracker();
        InternalAvidAdSession session = new InternalAvidAdSession();
        ReadyEventPublisher publisher = new ReadyEventPublisher();
        // Publishes only while listening, so the check on `published` below would find nothing
        // without this.
        publisher.listening = true;
        session.e_4 = new DeferredAdSession(session, publisher);
        // The tracker finds its session by its own sessionId in this singleton map, so the session
        // must be registered before any call on the tracker.
        SessionManager.instance.sessionsById.put(tracker.sessionId, session);
        // The registry is a process-wide singleton that earlier tests may have filled. The check
        // below counts from this baseline instead of from zero.
        int holders = ActivityRegistry.instance.activities.size();

        tracker.attachView(ad, activity);
        tracker.attachView(ad, activity);
        tracker.addObstruction(new View(activity));
        tracker.getDeferredSession().recordReady();

        // The attached WebView is the view the session now holds.
        assertTrue(session.d.a(ad));
        assertEquals(InternalAvidAdSession.a.AD_STATE_IDLE, session.j);
        // The second attach of the same view changes nothing, and the activity is listed once.
        assertEquals(holders + 1, ActivityRegistry.instance.activities.size());
        // Exactly the one view passed to addObstruction is recorded.
        assertEquals(1, session.i.a.size());
        assertTrue(session.g);
        // The ready event goes out as a JavaScript URL that calls the bridge only when
        // window.avidbridge is defined.
        assertEquals("javascript: if(window.avidbridge!==undefined){avidbridge.publishReadyEventForDeferredAdSession()}",
                publisher.published.get(0));
        // The ready event is recorded once per deferred session. A second call must throw, and
        // reaching fail() means it did not.
        try {
            tracker.getDeferredSession().recordReady();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    /**
     * A tracker created without a deferred session throws as soon as one is requested.
     */
    @Test(expected = IllegalStateException.class)
    public void aTrackerWithoutADeferredSessionRefusesReady() {
        new WebViewAdTracker().getDeferredSession();
    }
}
