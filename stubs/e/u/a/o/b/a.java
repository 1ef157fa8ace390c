// Stand-in for the Mintegral SDK 14.x video controller (obfuscated name): a(bool, id) loads, a(bool) tells ready, a(rewardId, userId) shows the SDK's video ad activity; on the main thread, no network.
package e.u.a.o.b;

import android.os.Handler;
import android.os.Looper;

public class a {
    /** The events a controller reports. */
    public interface Listener {
        void onLoadSuccess(String unitId);

        void onVideoLoadFail(String message);

        void onAdShow();

        void onAdClose(boolean completed);

        void onShowFail(String message);
    }

    /** Hands events to a listener on the main thread. */
    public static class e_2 {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Listener listener;
        public final String unitId;

        public e_2(Listener listener, String unitId, Object extra) {
            this.listener = listener;
            this.unitId = unitId;
        }

        void post(Runnable event) {
            if (listener != null) handler.post(event);
        }
    }

    public final String k;
    public final boolean interstitial;
    /** Ad format setting, listener, its event poster. */
    public int l;
    public Listener f;
    public e_2 g;
    private boolean ready;

    public a(String unitId, boolean interstitial) {
        this.k = unitId;
        this.interstitial = interstitial;
    }

    /** Load. */
    public void a(boolean reload, String token) {
        if (g == null) return;
        g.post(new Runnable() {
            @Override
            public void run() {
                if (k == null || k.isEmpty() || !e.u.a.d.d.c_2.f().started) {
                    f.onVideoLoadFail("Mintegral is not started or the unit id is empty");
                    return;
                }
                ready = true;
                f.onLoadSuccess(k);
            }
        });
    }

    /** Ready to show. */
    public boolean a(boolean interstitialAd) {
        return ready;
    }

    /** Show once. */
    public void a(String rewardId, String userId) {
        final boolean canShow = ready;
        ready = false;
        if (g == null) return;
        g.post(new Runnable() {
            @Override
            public void run() {
                if (!canShow) {
                    f.onShowFail("Ad is not ready");
                    return;
                }
                showVideo(rewardId);
            }
        });
    }

    /**
     * Starts the SDK's full-screen video ad (MTGRewardVideoActivity, the tree's template) with a
     * campaign for this unit; its show and close reach the listener through an AdShowController.
     */
    private void showVideo(String rewardId) {
        android.content.Context context = app.core.SdkContext.getInstance().context;
        com.mintegral.msdk.base.entity.CampaignEx campaign = new com.mintegral.msdk.base.entity.CampaignEx();
        campaign.j0 = k;
        campaign.R0 = k;
        campaign.A = interstitial ? 287 : 94;
        campaign.i = System.currentTimeMillis();
        campaign.a1 = new com.mintegral.msdk.base.entity.CampaignEx.c_2();
        app.ads.sdk.ad.callback.AdShowCallback toListener = new app.ads.sdk.ad.callback.AdShowCallback() {
            public void onAdShown() { f.onAdShow(); }
            public void onAdClose(boolean isCompleteView, app.sdk.core.reward.config.AdConfig2 reward) { f.onAdClose(isCompleteView); }
            public void onAdLoadSucceedForward(String adId) { }
            public void onAdLoadFailed(String errorMessage) { f.onShowFail(errorMessage); }
            public void onVideoErrorForward(String errorMessage) { }
            public void onAdClicked(boolean isVideoClicked, String adId) { }
            public void onVideoStarted(String adId) { }
            public boolean isRewardSkipped() { return false; }
        };
        com.mintegral.msdk.reward.player.MTGRewardVideoActivity.campaigns.put(k, campaign);
        com.mintegral.msdk.reward.player.MTGRewardVideoActivity.rewards.put(k, new app.sdk.core.reward.config.AdConfig2(rewardId, 1));
        com.mintegral.msdk.reward.player.MTGRewardVideoActivity.callbacks.put(k, new app.ad.listener.AdShowController(context, !interstitial,
                app.settings.AdSettingsManager.getInstance().getUnitConfig(app.core.SdkContext.getInstance().getAppId(), k, false),
                campaign, toListener, k));
        context.startActivity(new android.content.Intent(context, com.mintegral.msdk.reward.player.MTGRewardVideoActivity.class)
                .putExtra("unitId", k).putExtra("isIV", interstitial).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
