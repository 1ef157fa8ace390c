// Stand-in for the Mintegral SDK's reward video activity (com.mintegral.msdk.reward.player.MTGRewardVideoActivity).
package com.mintegral.msdk.reward.player;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneBridge;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;
import com.mintegral.msdk.video.module.MintegralH5EndCardView;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ad.listener.AdErrorForwarder;
import app.ads.sdk.ad.callback.AdShowCallback;
import app.resource.download.HtmlStore;
import app.resource.download.ResourceDownloader;
import app.sdk.core.reward.config.Reward;
import app.support.util.FileUtils;
import app.video.reporting.DefaultEventListener;
import app.video.reporting.DelegatingEventListener;
import app.video.reporting.EndCardEventListener;
import app.video.reporting.VideoEventListener;
import app.video.reporting.VideoEventTracker;
import e.u.a.s.a.factory.ActivityComponentProvider;
import e.u.a.s.a.reward.VideoTemplateActivity;
import endcard.listeners.contract.EventListener;
import web.empty.NoopWebViewCallback;
import web.jsbridge.JsBridgeModule;

/**
 * The full-screen video ad. The SDK puts the unit's campaign, reward and show callback in the maps
 * below and starts it with the unit id ("unitId"), "isIV" and "transparent". The tree's template
 * binds the views; this loads the template page once (the index.html of the template's zip as the
 * SDK's cache unpacked it, else its url), plays the video, shows the end card (its stored page, else
 * its url) when the video ends or is skipped, and reports the close with the reward when the end
 * card is closed. The video's events go through the tracker, which fires the campaign's tracking
 * urls, to the router. The page's "Interactive.ready" call connects the JS bridge.
 */
public class MTGRewardVideoActivity extends VideoTemplateActivity {
    public static final Map<String, CampaignEx> campaigns = new ConcurrentHashMap<>();
    public static final Map<String, AdShowCallback> callbacks = new ConcurrentHashMap<>();
    public static final Map<String, Reward> rewards = new ConcurrentHashMap<>();

    /** Transparent template. */
    public boolean B;
    /** Interstitial video, not rewarded. */
    public boolean isIV;
    /** The campaign shown. */
    public CampaignEx t;
    /** The progress bar. */
    public View o;
    public MintegralH5EndCardView endCard;
    public VideoEventListener videoListener;
    /** Whether the template page is in the web view: a cached web view holds it, a new one loads it once. */
    private boolean pageLoaded;

    /** The page's calls: Interactive.ready(view, params). */
    public class TemplateModule extends JsBridgeModule {
        public void ready(Object view, String params) {
            handler.removeCallbacks(jsBridgeTimeout);
            o.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isValidIntent(Intent intent) {
        unitId = intent.getStringExtra("unitId");
        isIV = intent.getBooleanExtra("isIV", false);
        super.isIV = isIV;
        B = intent.getBooleanExtra("transparent", false);
        t = unitId == null ? null : campaigns.get(unitId);
        AdShowCallback callback = unitId == null ? null : callbacks.get(unitId);
        if (callback != null) {
            logger = new AdErrorForwarder(callback);
        }
        return t != null;
    }

    @Override
    public boolean initViews() {
        if (!super.initViews()) {
            return false;
        }
        // The template's base binds the campaign's cached web view, where there is one.
        pageLoaded = webView != null;
        if (!pageLoaded) webView = new WindVaneWebView(this);
        webView.campaignId = t.j0;
        ((WindVaneBridge) webView.getJsBridge()).register("Interactive", new TemplateModule());
        webView.setWebViewListener(new NoopWebViewCallback() {
            @Override
            public void onPageFinished(WebView view, String url) {
                handler.removeCallbacks(webViewTimeout);
                handler.postDelayed(jsBridgeTimeout, 2000);
            }
        });
        containerView.addView(webView);
        endCard = new MintegralH5EndCardView(this);
        endCard.setVisibility(View.GONE);
        containerView.addView(endCard);
        componentProvider = new ActivityComponentProvider(this, webView, videoView, containerView, t);
        return true;
    }

    @Override
    public void onPlayerReady() {
        Reward reward = rewards.get(unitId);
        EventListener router = new DelegatingEventListener(new DefaultEventListener(this, t)) {
            @Override
            public void onNotify(int eventCode, Object properties) {
                if (eventCode == 2 || eventCode == 110) {
                    videoView.c();
                    endCard.show(endCardUrl(), HtmlStore.InstanceHolder.instance.loadHtml(endCardUrl()), 3);
                } else if (eventCode == 5) {
                    videoView.j.player.muted = !videoView.j.player.muted;
                }
                super.onNotify(eventCode, properties);
            }
        };
        VideoEventTracker tracker = new VideoEventTracker(t, reward, null, unitId, router, 1.0);
        tracker.showCallback = callbacks.get(unitId);
        videoListener = new VideoEventListener(videoView, containerView, t, reward, null, unitId, tracker);
        videoListener.showCallback = callbacks.get(unitId);
        videoView.f = videoListener;
        endCard.f = new EndCardEventListener(this, t, reward, null, unitId, router);
        videoListener.reportImpression();
        videoListener.reportShow();
        if (!pageLoaded) {
            pageLoaded = true;
            String folder = ResourceDownloader.getInstance().resolveUrl(creativeUrl(0));
            File page = folder == null ? null : new File(folder, "index.html");
            if (page != null && page.isFile()) {
                webView.loadDataWithBaseURL(Uri.fromFile(page).toString(), FileUtils.readFile(page), "text/html", "utf-8", null);
            } else {
                webView.loadUrl(creativeUrl(0));
            }
        }
        videoView.play(t.videoUrl);
    }

    private String creativeUrl(int index) {
        if (t.a1 != null && t.a1.f != null && !t.a1.f.isEmpty()) {
            List<String> urls = t.a1.f.get(0).b;
            if (urls != null && urls.size() > index) {
                return urls.get(index);
            }
        }
        return "about:blank";
    }

    private String endCardUrl() {
        return creativeUrl(1);
    }

    @Override
    public void onDestroy() {
        if (videoListener != null) {
            videoListener.onNotify(122, "");
        }
        super.onDestroy();
    }
}
