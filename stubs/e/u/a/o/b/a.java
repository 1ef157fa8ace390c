// Stand-in for the Mintegral SDK 14.x video controller (obfuscated name): a(bool, id) loads (trims the unit's local stores, uploads the kept reports, sends the campaign and keyword requests, takes the campaigns of the campaign request's answer and makes them ready through the tree's CampaignReadyChecker and ResourceDownloader; a refused or failed load reports its reason), a(bool) tells ready, a(rewardId, userId) shows the ready campaign in the SDK's video ad activity and reports the show; on the main thread.
package e.u.a.o.b;

import android.os.Handler;
import android.os.Looper;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.RequestListener;
import app.net.request.Response;
import app.resource.download.CampaignReadyChecker;
import app.resource.download.ResourceDownloader;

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
    /** The campaign the last load made ready; the next show plays it. */
    private CampaignEx campaign;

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
                campaigns.listener = new RequestListener<String>() {
                    @Override
                    public void onResponse(Response<String> response) {
                        prepare(parse(response.result));
                    }

                    @Override
                    public void onError(com.mintegral.msdk.base.common.net.a.a error) {
                        fail("The campaign request failed");
                    }
                };
                send(campaigns, campaigns.requestWhat);
                com.obsadex.ads.request.KeywordRequest keywords = new com.obsadex.ads.request.KeywordRequest(context);
                keywords.pkgName = context.getPackageName();
                keywords.pkgVersion = app.storage2.DeviceUtils.getVersionName(context);
                send(keywords, keywords.retryWhat);
            }
        });
    }

    /** A failed load: the listener hears it and the reason is reported. */
    private void fail(String reason) {
        f.onAdLoadFailed(reason);
        app.ad.report.AdReportUtil.reportReason(app.core.SdkContext.getInstance().context, reason, k, false);
    }

    /**
     * The campaigns of the campaign request's answer, {"status":1,"data":{"ads":[{"id","video_url",
     * "template_url","endcard_url"}, ...]}}: none when it is refused (another status) or malformed.
     * The template is a zip and the end card an HTML page; they are the creative's urls.
     */
    private List<CampaignEx> parse(String answer) {
        List<CampaignEx> list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(answer);
            if (json.optInt("status") != 1) {
                return list;
            }
            JSONArray ads = json.getJSONObject("data").getJSONArray("ads");
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                CampaignEx campaign = new CampaignEx();
                campaign.j0 = ad.getString("id");
                campaign.b = campaign.j0;
                campaign.R0 = k;
                campaign.A = enabled ? 287 : 94;
                campaign.i = System.currentTimeMillis();
                campaign.videoUrl = ad.getString("video_url");
                CampaignEx.c_2.a creative = new CampaignEx.c_2.a();
                creative.b = Arrays.asList(ad.getString("template_url"), ad.getString("endcard_url"));
                campaign.a1 = new CampaignEx.c_2();
                campaign.a1.f = Collections.singletonList(creative);
                list.add(campaign);
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }

    /**
     * Fetches the campaigns' templates (ResourceDownloader.startDownload, unpacked) and end cards
     * (queueDownload, stored pages) into the SDK's cache folders, each url once; what is cached
     * already is not fetched again. Then the first campaign the ready checker passes is ready.
     */
    private void prepare(final List<CampaignEx> list) {
        if (list.isEmpty()) {
            fail("No campaign for the unit");
            return;
        }
        CampaignReadyChecker.getInstance().prefetch(list);
        final Set<String> templates = new LinkedHashSet<>();
        final Set<String> endCards = new LinkedHashSet<>();
        for (CampaignEx each : list) {
            templates.add(each.a1.f.get(0).b.get(0));
            endCards.add(each.a1.f.get(0).b.get(1));
        }
        final AtomicInteger left = new AtomicInteger(templates.size() + endCards.size());
        final Runnable settle = new Runnable() {
            @Override
            public void run() {
                for (CampaignEx each : list) {
                    if (CampaignReadyChecker.getInstance().checkReady(true, each.a1)) {
                        campaign = each;
                        ready = true;
                        f.onAdLoadSucceed(k);
                        return;
                    }
                }
                fail("The campaign's resources could not be fetched");
            }
        };
        final Runnable oneDone = new Runnable() {
            @Override
            public void run() {
                if (left.decrementAndGet() == 0) g.post(settle);
            }
        };
        ResourceDownloader.ResultCallback fetched = new ResourceDownloader.ResultCallback() {
            @Override
            public void onSuccess(String url) {
                oneDone.run();
            }

            @Override
            public void onFailure(String url, String errorMsg) {
                oneDone.run();
            }
        };
        ResourceDownloader.SaveCallback saved = new ResourceDownloader.SaveCallback() {
            @Override
            public void onSuccess(String url) {
                oneDone.run();
            }

            @Override
            public void onFailure(String url, String errorMsg) {
                oneDone.run();
            }
        };
        for (String url : templates) {
            ResourceDownloader.getInstance().startDownload(url, fetched);
        }
        for (String url : endCards) {
            ResourceDownloader.getInstance().queueDownload(url, saved);
        }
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
     * Starts the SDK's full-screen video ad (MTGRewardVideoActivity, the tree's template) with the
     * campaign the load made ready; its show and close reach the listener through an AdShowController.
     */
    private void showVideo(String rewardId) {
        android.content.Context context = app.core.SdkContext.getInstance().context;
        app.ads.sdk.ad.callback.AdShowCallback toListener = new app.ads.sdk.ad.callback.AdShowCallback() {
            public void onAdShown() { f.onAdOpened(); }
            public void onAdClose(boolean isCompleteView, app.sdk.core.reward.config.Reward reward) { f.onAdClosed(isCompleteView, reward.name, reward.amount); }
            public void onAdLoadSucceedForward(String adId) { }
            public void onAdLoadFailed(String errorMessage) { f.onAdOpenFailed(errorMessage); }
            public void onVideoErrorForward(String errorMessage) { }
            public void onAdClicked(boolean isVideoClicked, String adId) { }
            public void onVideoStarted(String adId) { }
            public boolean isRewardSkipped() { return false; }
        };
        com.mintegral.msdk.reward.player.MTGRewardVideoActivity.campaigns.put(k, campaign);
        com.mintegral.msdk.reward.player.MTGRewardVideoActivity.rewards.put(k, new app.sdk.core.reward.config.Reward(rewardId, 1));
        com.mintegral.msdk.reward.player.MTGRewardVideoActivity.callbacks.put(k, new app.ad.listener.AdShowController(context, !enabled,
                app.settings.AdSettingsManager.getInstance().getUnitConfig(app.core.SdkContext.getInstance().getAppId(), k, false),
                campaign, toListener, k));
        context.startActivity(new android.content.Intent(context, com.mintegral.msdk.reward.player.MTGRewardVideoActivity.class)
                .putExtra("unitId", k).putExtra("isIV", enabled).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        app.ad.report.AdReportUtil.reportAdShow(context, campaign, k);
    }
}
