/*
 * Robolectric tests that drive ad view controls and check which event codes reach a listener
 * chain, plus one test that a failed CTA image report gets stored. The recorder helper wraps a
 * listener so that every notification is first appended to the shared events list as
 * "code:properties" and then passed on. The first test sends the video view, CTA view, mini card,
 * H5 end card and VAST end card through one events list in turn, so later assertions read indexes
 * or the last entry of a list that earlier steps filled. The second test resets singletons before
 * it reports and then queries the stored event.
 */
package endcard.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import app.core.SdkContext;
import app.database.dao.ContextHelper;
import app.database.dao.EventReporter;
import app.sdk.core.base.report.ReportEvent;
import app.video.reporting.DefaultEventListener;
import app.video.reporting.DelegatingEventListener;
import app.video.reporting.MiniCardEventListener;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.video.module.MintegralClickCTAView;
import com.mintegral.msdk.video.module.MintegralClickMiniCardView;
import com.mintegral.msdk.video.module.MintegralH5EndCardView;
import com.mintegral.msdk.video.module.MintegralVastEndCardView;
import com.mintegral.msdk.video.module.MintegralVideoView;

import endcard.listeners.contract.EventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EndCardListenersTest {

    /**
     * JUnit 4 makes a new test-class instance for each test method, so each test starts with an
     * empty list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Records each notification and then calls super, so the wrapped listener still acts on it,
     * for example by finishing the activity or opening the click URL. An empty properties value
     * records as "code:", such as "2:".
     */
    private EventListener recorder(final EventListener next) {
        return new DelegatingEventListener(next) {
            @Override
            public void onNotify(int eventCode, Object properties) {
                events.add(eventCode + ":" + properties);
                super.onNotify(eventCode, properties);
            }
        };
    }

    @Test
    public void endCardAndVideoControlsReportTheirEventsAndCloseTheAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CampaignEx campaign = new CampaignEx();
        // The click URL keeps its {x} and {y} placeholders. The VAST step at the end expects both
        // of them replaced by -999 when code 106 arrives with no coordinates.
        campaign.T = "https://landing.example/click?x={x}&y={y}";
        EventListener chain = recorder(new DefaultEventListener(activity, campaign));

        MintegralVideoView video = new MintegralVideoView(activity);
        video.f = chain;
        video.soundButton.performClick();
        // The player is muted directly, between the two sound clicks, so the two clicks report
        // different values. The assertion expects 5:2 for the unmuted click and 5:1 for the muted
        // one, then 2: for the close.
        video.j.player.muted = true;
        video.soundButton.performClick();
        video.closeButton.performClick();
        assertEquals("[5:2, 5:1, 2:]", events.toString());

        MintegralClickCTAView cta = new MintegralClickCTAView(activity);
        cta.f = chain;
        cta.button.performClick();
        // Index 3 is the fourth recorded event, the first one after the three video events. It
        // must carry code 105 and a JSON object whose click_type holds the coordinates.
        assertTrue(events.get(3).startsWith("105:{\"click_type\":{\"x\":"));

        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        MintegralClickMiniCardView miniCard = new MintegralClickMiniCardView(activity);
        // The mini card starts hidden. The test expects notifying the MiniCardEventListener with
        // 101 and then 100 to show it, and to forward 100 into the recording chain.
        miniCard.setVisibility(View.GONE);
        screen.addView(miniCard);
        EventListener mini = new MiniCardEventListener(miniCard, chain);
        mini.onNotify(101, "");
        mini.onNotify(100, "");
        // The visibility is checked only after the main looper is idled, so anything the listener
        // posted there has run first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, miniCard.getVisibility());
        assertEquals("100:", events.get(events.size() - 1));

        MintegralH5EndCardView endCard = new MintegralH5EndCardView(activity);
        endCard.f = chain;
        screen.addView(endCard);
        // The third argument acts as a delay in seconds before the close button appears. After 2 s
        // (less than 3) the button is still GONE, and after 4 s in total it is VISIBLE.
        endCard.show("about:blank", null, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, endCard.closeButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, endCard.closeButton.getVisibility());
        assertFalse(activity.isFinishing());
        // Clicking close must report 104 and make the DefaultEventListener finish the activity it
        // was built with.
        endCard.closeButton.performClick();
        assertEquals("104:", events.get(events.size() - 1));
        assertTrue(activity.isFinishing());

        // A second activity is used because the first one is already finishing. The VAST chain is
        // built on this second activity, so its finish checks concern only the VAST flow. Its
        // events still go into the same shared list.
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        MintegralVastEndCardView vast = new MintegralVastEndCardView(second);
        vast.f = recorder(new DefaultEventListener(second, campaign));
        // A CTA click reports 108 with coordinates in its properties, but it must not finish the
        // activity.
        vast.ctaButton.performClick();
        assertTrue(events.get(events.size() - 1).startsWith("108:{\"x\":"));
        assertFalse(second.isFinishing());
        // Code 106 is sent directly with empty properties. The assertions expect it to open the
        // campaign URL with both placeholders filled with -999, and then to finish the activity.
        vast.f.onNotify(106, "");
        Intent opened = shadowOf(second).getNextStartedActivity();
        assertEquals("https://landing.example/click?x=-999&y=-999", opened.getDataString());
        assertTrue(second.isFinishing());
    }

    @Test
    public void failedCtaImageIsStoredForTheNextReportAndItsViewsHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK context is pointed at this test's application, and the two static instances are
        // nulled. The getInstance calls below then build fresh objects rather than reusing objects
        // from another test.
        SdkContext.getInstance().context = activity.getApplication();
        ContextHelper.instance = null;
        EventReporter.instance = null;
        CampaignEx campaign = new CampaignEx();
        campaign.b = "com.example.game";
        campaign.j0 = "c9";
        MintegralClickCTAView cta = new MintegralClickCTAView(activity);

        // The listener is given the CTA view, that view's j field, the campaign and a unit id. The
        // test then reports a failure for "icon" with "404".
        new CtaPageFinishedListener(cta, cta.j, campaign, "unit1").reportEvent("icon", "404");

        // A reported failure must hide both the k and l views of the CTA view.
        assertEquals(View.GONE, cta.k.getVisibility());
        assertEquals(View.GONE, cta.l.getVisibility());
        List<ReportEvent> stored = EventReporter.getInstance(ContextHelper.getInstance(activity)).query("2000044");
        assertEquals(1, stored.size());
        // The stored event joins campaign.b, campaign.j0, the unit id and the first reportEvent
        // argument. This gives "com.example.game c9 unit1 icon".
        assertEquals("com.example.game c9 unit1 icon", stored.get(0).campaignId + " " + stored.get(0).campaignMode
                + " " + stored.get(0).unitId + " " + stored.get(0).errorInfo);
    }
}
