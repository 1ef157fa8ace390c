/*
 * Tests the template flow of the reward video screen. setUp fills the static campaign, reward and
 * callback maps of MTGRewardVideoActivity under the unit id u1, and start opens the screen with
 * that id as an extra. The calls list records what the AdShowCallback receives through
 * AdShowController, so each test can check the order of the shown, started, close and failure
 * events. pageLoadsAndConnects acts as the template page: it reports the load as finished and
 * sends the ready prompt. Without it, the load times out after three seconds of main looper time.
 */
package e.u.a.s.a.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import app.ad.listener.AdShowController;
import app.ads.sdk.ad.callback.AdShowCallback;
import app.core.SdkContext;
import app.sdk.core.reward.config.Reward;
import app.settings.AdUnitConfig;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.reward.player.MTGRewardVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoTemplateActivityTest {

    /**
     * JUnit creates a new test instance for each method, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // The SDK context is given the test application before the campaign and the controller are
        // created.
        SdkContext.getInstance().context = RuntimeEnvironment.getApplication();
        CampaignEx campaign = new CampaignEx();
        campaign.j0 = "c1";
        campaign.i = System.currentTimeMillis();
        campaign.a1 = new CampaignEx.c_2();
        campaign.a1.c = 5;
        CampaignEx.c_2.a creative = new CampaignEx.c_2.a();
        // The first URL is the template page that pageLoadsAndConnects later reports as finished.
        creative.b = Arrays.asList("file:///android_asset/template.html", "about:blank");
        campaign.videoUrl = "file:///android_asset/video.mp4";
        campaign.a1.f = Collections.singletonList(creative);
        AdShowCallback app = new AdShowCallback() {
            public void onAdShown() { calls.add("shown"); }
            // The reward is added through its text form, which gives coins x10 for the reward
            // registered below.
            public void onAdClose(boolean isCompleteView, Reward reward) { calls.add("close " + isCompleteView + " " + reward); }
            public void onAdLoadSucceedForward(String adId) { }
            public void onAdLoadFailed(String errorMessage) { calls.add("failed " + errorMessage); }
            public void onVideoErrorForward(String errorMessage) { }
            public void onAdClicked(boolean isVideoClicked, String adId) { }
            public void onVideoStarted(String adId) { calls.add("started"); }
            public boolean isRewardSkipped() { return false; }
        };
        // The maps are static and keyed by the unit id that the intent carries, so all three
        // entries use u1.
        MTGRewardVideoActivity.campaigns.put("u1", campaign);
        MTGRewardVideoActivity.rewards.put("u1", new Reward("coins", 10));
        MTGRewardVideoActivity.callbacks.put("u1", new AdShowController(RuntimeEnvironment.getApplication(), true,
                new AdUnitConfig(), campaign, app, "u1"));
    }

    /** What the template page does: it finishes loading and calls the bridge's Interactive.ready. */
    public static void pageLoadsAndConnects(MTGRewardVideoActivity activity) {
        activity.webView.webViewClient.onPageFinished(activity.webView, "file:///android_asset/template.html");
        // The receiver does nothing, because the prompt result is needed only as an argument.
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
            }
        });
        // The prompt carries Interactive.ready as its message and windvane as its default value,
        // which is how the bridge call arrives.
        activity.webView.chromeClient.onJsPrompt(activity.webView, "", "Interactive.ready", "windvane", result);
    }

    private ActivityController<MTGRewardVideoActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTGRewardVideoActivity.class).putExtra("unitId", "u1");
        return Robolectric.buildActivity(MTGRewardVideoActivity.class, intent).setup();
    }

    @Test
    public void videoAdPlaysShowsItsEndCardAndClosesWithTheReward() {
        ActivityController<MTGRewardVideoActivity> controller = start();
        MTGRewardVideoActivity activity = controller.get();
        assertNotNull(activity.videoView);
        // During setup the screen sends a resume event into the page through a javascript: URL.
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().startsWith("javascript:window.WindVane.fireEvent('resume'"));
        assertEquals("[shown, started]", calls.toString());

        pageLoadsAndConnects(activity);
        // Three seconds reach the load timeout that the second test triggers, yet after the ready
        // call no failure is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.o.getVisibility());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());

        activity.videoView.closeButton.performClick();
        // Closing the video brings the end card into view.
        assertEquals(View.VISIBLE, activity.endCard.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity.endCard.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // After teardown the list holds exactly one close event, with false for isCompleteView and
        // the reward text coins x10.
        assertEquals("[shown, started, close false coins x10]", calls.toString());
    }

    @Test
    public void aPageThatNeverLoadsIsReportedAsAFailedShow() {
        MTGRewardVideoActivity activity = start().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Without the ready call, three seconds bring the load timeout, which is reported through
        // onAdLoadFailed with the WebView error text followed by code -1.
        assertEquals("failed onError: WebView load timeoutCode: -1", calls.get(calls.size() - 1));
        assertEquals(View.GONE, activity.webView.getVisibility());
        // The screen stays open after the failure.
        assertFalse(activity.isFinishing());
    }
}
