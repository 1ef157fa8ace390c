// Stand-in for the Mintegral SDK 14.x video controller (obfuscated name): a(bool, id) loads (trims the unit's local stores, uploads the kept reports, sends the campaign and keyword requests; a failed load reports its reason), a(bool) tells ready, a(rewardId, userId) shows the SDK's video ad activity and reports the show; on the main thread; the fill itself needs no network.
package e.u.a.o.b;

import android.os.Handler;
import android.os.Looper;

public class a {
    /** The events a controller reports, under the names the tree's listeners (app.ads.sdk.core.event.AdEventListener) give them. */
    public interface Listener {
        void onAdLoadSucceed(String unitId);

        void onAdLoadFailed(String message);

        void onAdOpened();

        void onAdClosed(boolean rewarded, String rewardName, float value);

        void onAdOpenFailed(String message);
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

    /** The unit id; interstitial (true) or rewarded video (false). */
    public String k;
    public boolean enabled;
    /** Ad format setting, listener, its event poster. */
    public int l;
    public Listener f;
    public e_2 g;
    private boolean ready;

    public a() {
    }

    public a(String unitId, boolean interstitial) {
        load(unitId);
        this.enabled = interstitial;
    }

    /** Sets the unit. */
    public void load(String unitId) {
        this.k = unitId;
    }

    /** Load. */
    public void a(boolean reload, String token) {
        if (g == null) return;
        g.post(new Runnable() {
            @Override
            public void run() {
                android.content.Context context = app.core.SdkContext.getInstance().context;
                if (k == null || k.isEmpty() || !e.u.a.d.d.c_2.f().started) {
                    f.onAdLoadFailed("Mintegral is not started or the unit id is empty");
                    app.ad.report.AdReportUtil.reportReason(context, "Mintegral is not started", k, false);
                    return;
                }
                app.resource.download.ThreadPoolHub.InstanceHolder.instance.taskRunner.a_4.execute(new app.storage2.SettingsSyncTask(k));
                app.ad.report.AdReportUtil.reportBatch(context, k);
                com.obsadex.ads.request.CampaignRequest campaigns = new com.obsadex.ads.request.CampaignRequest(context);
                campaigns.campaignIds = java.util.Collections.singletonList(context.getPackageName());
                campaigns.sourceId = k;
                send(campaigns, campaigns.requestWhat);
                com.obsadex.ads.request.KeywordRequest keywords = new com.obsadex.ads.request.KeywordRequest(context);
                keywords.pkgName = context.getPackageName();
                keywords.pkgVersion = app.storage2.DeviceUtils.getVersionName(context);
                send(keywords, keywords.retryWhat);
                ready = true;
                f.onAdLoadSucceed(k);
            }
        });
    }

    /** Runs a request's build task on the SDK's task runner, then gives its handler the message that sends it. */
    private static void send(final com.obsadex.ads.request.BaseRequest request, final int what) {
        app.resource.download.ThreadPoolHub.InstanceHolder.instance.taskRunner.a_4.execute(new Runnable() {
            @Override
            public void run() {
                request.task.run();
                request.handler.sendEmptyMessage(what);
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
                    f.onAdOpenFailed("Ad is not ready");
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
        campaign.A = enabled ? 287 : 94;
        campaign.i = System.currentTimeMillis();
        campaign.a1 = new com.mintegral.msdk.base.entity.CampaignEx.c_2();
        app.ads.sdk.ad.callback.AdShowCallback toListener = new app.ads.sdk.ad.callback.AdShowCallback() {
            public void onAdShown() { f.onAdOpened(); }
            public void onAdClose(boolean isCompleteView, app.sdk.core.reward.config.AdConfig2 reward) { f.onAdClosed(isCompleteView, reward.name, reward.amount); }
            public void onAdLoadSucceedForward(String adId) { }
            public void onAdLoadFailed(String errorMessage) { f.onAdOpenFailed(errorMessage); }
            public void onVideoErrorForward(String errorMessage) { }
            public void onAdClicked(boolean isVideoClicked, String adId) { }
            public void onVideoStarted(String adId) { }
            public boolean isRewardSkipped() { return false; }
        };
        com.mintegral.msdk.reward.player.MTGRewardVideoActivity.campaigns.put(k, campaign);
        com.mintegral.msdk.reward.player.MTGRewardVideoActivity.rewards.put(k, new app.sdk.core.reward.config.AdConfig2(rewardId, 1));
        com.mintegral.msdk.reward.player.MTGRewardVideoActivity.callbacks.put(k, new app.ad.listener.AdShowController(context, !enabled,
                app.settings.AdSettingsManager.getInstance().getUnitConfig(app.core.SdkContext.getInstance().getAppId(), k, false),
                campaign, toListener, k));
        context.startActivity(new android.content.Intent(context, com.mintegral.msdk.reward.player.MTGRewardVideoActivity.class)
                .putExtra("unitId", k).putExtra("isIV", enabled).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        app.ad.report.AdReportUtil.reportAdShow(context, campaign, k);
    }
}
