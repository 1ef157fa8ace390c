/*
 * Feeds player event codes into FinishEventListener and records, in one list, what reaches an
 * AdShowController's AdShowCallback and what reaches the next EventListener in the chain. The
 * expected order shows that each code is first reported to the show controller and then passed on
 * unchanged to the next listener.
 */
package app.video.reporting;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.ad.listener.AdShowController;
import app.ads.sdk.ad.callback.AdShowCallback;
import app.sdk.core.reward.config.Reward;
import app.settings.AdUnitConfig;

import com.mintegral.msdk.base.entity.CampaignEx;

import endcard.listeners.contract.EventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FinishEventListenerTest {

    @Test
    public void playerEventsAreReportedToTheShowControlAndPassedOn() {
        final List<String> calls = new ArrayList<>();
        // Each callback the test cares about appends a tag with its arguments; the others do
        // nothing.
        AdShowCallback app = new AdShowCallback() {
            public void onAdShown() { calls.add("shown"); }
            public void onAdClose(boolean isCompleteView, Reward reward) { calls.add("close " + isCompleteView + " " + reward); }
            public void onAdLoadSucceedForward(String adId) { }
            public void onAdLoadFailed(String errorMessage) { }
            public void onVideoErrorForward(String errorMessage) { calls.add("video error " + errorMessage); }
            public void onAdClicked(boolean isVideoClicked, String adId) { }
            public void onVideoStarted(String adId) { calls.add("started " + adId); }
            public boolean isRewardSkipped() { return false; }
        };
        CampaignEx campaign = new CampaignEx();
        campaign.i = System.currentTimeMillis();
        EventListener next = new EventListener() {
            @Override
            public void onNotify(int code, Object properties) {
                calls.add("next " + code);
            }
        };
        // The reward and the id u1 passed here reappear in the recorded calls.
        FinishEventListener listener = new FinishEventListener(campaign, null, new Reward("gems", 2), "u1", next);
        // showCallback is assigned after construction and wraps the recording callback with the
        // same campaign and id.
        listener.showCallback = new AdShowController(RuntimeEnvironment.getApplication(), true, new AdUnitConfig(), campaign, app, "u1");

        listener.onNotify(100, "");
        listener.onNotify(118, "decoder");
        listener.onNotify(122, "");

        // Code 100 yields shown and started u1; 118 yields a video error with the prefix 3 and the
        // message passed in; 122 yields a close that is not a complete view, carrying the reward
        // printed as gems x2.
        assertEquals("[shown, started u1, next 100, video error 3: decoder, next 118, close false gems x2, next 122]",
                calls.toString());
    }
}
