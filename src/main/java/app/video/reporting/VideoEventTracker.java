/*
 * Sits in a listener chain: each onNotify first reacts to the event code, firing the campaign's
 * tracking URLs through AdClickHandler and TrackingHelper, then passes the event on to widget.
 * Boolean flags make the close, start, end and loop URLs fire at most once per tracker instance.
 * Progress events (15) also drive the per-position URLs from the p0 JSON, the percentage URLs and
 * the play tracker. On one update, once playback passes ratio of the total, the forwarded event
 * switches to 17.
 */
package app.video.reporting;

import android.content.Context;
import android.text.TextUtils;

import e.u.a.click.AdClickHandler;
import app.sdk.core.reward.config.Reward;
import app.core.ControllerManager;
import app.core.SdkContext;
import app.resource.download.DownloadStateManager;
import app.settings.AdSettingsManager;
import app.settings.AdUnitConfig;
import app.video.tracking.TrackingHelper;
import endcard.listeners.contract.EventListener;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.f.f_2$b;
import com.mintegral.msdk.video.module.MintegralVideoView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes video events on to the next listener and fires the campaign's tracking URLs on the way.
 */
public class VideoEventTracker extends AbstractEventListener {

    /**
     * Keys come from each p0 element's "sec" and are compared for equality with the current
     * position; entries are removed as they fire, so each fires once. The map stays null when the
     * tracker is not enabled.
     */
    public Map<Integer, String> progressUrls;
    /**
     * The fraction of the total at which event 15 is forwarded as 17; the constructor always
     * overwrites this default.
     */
    public double ratio = 1.0;
    /**
     * Position from the previous progress event, -1 before any event, so the first update never
     * counts as a repeat.
     */
    public int lastProgress = -1;
    public boolean loopUrlsSent;
    public boolean closeSent;
    public boolean startSent;
    public boolean endSent;
    public boolean thresholdReached = false;

    public VideoEventTracker(CampaignEx ad, Reward config, com.mintegral.msdk.videocommon.download.a downloadManager, String tag, EventListener nextListener, double playProgress) {
        super(ad, downloadManager, config, tag, nextListener);
        if (this.enabled) {
            this.progressUrls = buildProgressUrls(ad);
        }
        this.ratio = playProgress;
    }

    // Parse the "sec" -> "url" pairs of the campaign's p0 JSON array
    private Map<Integer, String> buildProgressUrls(CampaignEx campaignEx) {
        // Returns null for an empty string or an empty array. Duplicate sec values keep the last
        // url, and a missing sec reads as 0. A non-object element throws inside the loop, and the
        // map then keeps the entries read so far.
        Map<Integer, String> urls = null;
        String str = campaignEx.p0;
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONArray arr = new JSONArray(str);
                if (arr.length() > 0) {
                    urls = new HashMap();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.optJSONObject(i);
                        int sec = obj.optInt("sec");
                        String url = obj.optString("url");
                        urls.put(sec, url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return urls;
    }

    @Override
    public void onNotify(int event, Object obj) {
        // Any Throwable here returns before widget.onNotify, so the event is not passed on at all.
        try {
            switch (event) {
                case 12:
                    if (obj != null && (obj instanceof String)) {
                        // A String payload is passed to applyCampaignUrl before the start trackers
                        // fire and the progress state is reset.
                        applyCampaignUrl((String) obj);
                    }
                    fireStartTrackers();
                    stopProgressTimer();
                    resetProgress();
                    releaseResources();
                    DownloadStateManager.getInstance().setDownloading(false);
                    break;
                case 11:
                    DownloadStateManager.getInstance().setDownloading(false);
                    fireStartTrackers();
                    break;
                case 13:
                    stopProgressTimer();
                    resetProgress();
                    break;
                case 2:
                case 6:
                case 16: {
                    // Events 2, 6 and 16 share one close path, and closeSent makes the P0.i URLs
                    // fire once, whichever of those events comes first.
                    if (this.enabled && !closeSent) {
                        closeSent = true;
                        fireStartTrackers();
                        Context context = SdkContext.getInstance().context;
                        CampaignEx campaignEx = campaign;
                        if (campaignEx != null && campaignEx.P0 != null && campaignEx.P0.i != null) {
                            AdClickHandler.handleClick(context, campaignEx, campaignEx.R0, campaignEx.P0.i, false, false);
                        }
                    }
                    break;
                }
                case 7: {
                    if (this.enabled) {
                        if (obj != null && (obj instanceof Integer)) {
                            int playStatus = (Integer) obj;
                            // Status 2 fires the P0.d URLs and status 1 fires the P0.e URLs, each
                            // once; other values and non-Integer payloads do nothing.
                            if (playStatus == 2) {
                                if (!endSent) {
                                    endSent = true;
                                    Context context = SdkContext.getInstance().context;
                                    CampaignEx campaignEx = campaign;
                                    if (campaignEx != null && campaignEx.P0 != null && campaignEx.P0.d != null) {
                                        AdClickHandler.handleClick(context, campaignEx, campaignEx.R0, campaignEx.P0.d, false, false);
                                    }
                                }
                            } else if (playStatus == 1 && !startSent) {
                                startSent = true;
                                Context context = SdkContext.getInstance().context;
                                CampaignEx campaignEx = campaign;
                                if (campaignEx != null && campaignEx.P0 != null && campaignEx.P0.e != null) {
                                    AdClickHandler.handleClick(context, campaignEx, campaignEx.R0, campaignEx.P0.e, false, false);
                                }
                            }
                        }
                    }
                    break;
                }
                case 15: { // progress update
                    updateProgress();
                    reportProgress();
                    int currentT = 0;
                    int totalT = 0;
                    // Without a c_2 payload both values stay 0; a total of 0 falls back to the
                    // campaign's k0.
                    if (obj != null && (obj instanceof MintegralVideoView.c_2)) {
                        currentT = ((MintegralVideoView.c_2) obj).a_4;
                        totalT = ((MintegralVideoView.c_2) obj).b;
                    }
                    if (totalT == 0 && campaign != null) {
                        totalT = campaign.k0;
                    }
                    TrackingHelper.fireProgressPercentUrls(SdkContext.getInstance().context, campaign, currentT, totalT);
                    TrackingHelper.fireProgressUrls(campaign, progressUrls, tag, currentT);
                    // The loop URLs fire on the first progress event only.
                    if (!loopUrlsSent) {
                        loopUrlsSent = true;
                        fireLoopUrls(campaign, tag);
                    }
                    // Once the played part reaches ratio of the total, the event is passed on as 17
                    if (!thresholdReached) {
                        // Example: with ratio 0.5 and a total of 30000, the event becomes 17 once
                        // the current position reaches 15000; with a total of 0 the first update
                        // already qualifies, since 0 >= 0.
                        double percentage = currentT;
                        double progress = totalT;
                        if (percentage >= progress * ratio) {
                            thresholdReached = true;
                            event = 17;
                        }
                    }
                    AdUnitConfig unitConfig = AdSettingsManager.getInstance().getUnitConfig(SdkContext.getInstance().getAppId(), tag, false);
                    com.mintegral.msdk.f.f_2 playTracker = ControllerManager.getInstance().getPlayTracker(SdkContext.getInstance().context);
                    CampaignEx campaignEx = campaign;
                    String emptyId = "";
                    String campaignId = campaignEx == null ? "" : campaign.j0;
                    int threshold = unitConfig.percentThreshold;
                    int cap = unitConfig.percentCap;
                    // The k flag makes the f_2$b task run on the shared executor only once per
                    // play tracker.
                    if (!playTracker.k) {
                        playTracker.k = true;
                        f_2$b startTask = new f_2$b(playTracker);
                        com.mintegral.msdk.f.f_2.l.execute(startTask);
                    }
                    // limit is the smaller of threshold and cap minus j. Example: threshold 80,
                    // cap 100 and j 30 give a limit of 70, so position 7000 of total 10000 (70
                    // percent by integer division) calls a with true.
                    int limit = threshold > cap - playTracker.j ? cap - playTracker.j : threshold;
                    if (totalT != 0 && currentT * 100 / totalT >= limit) {
                        playTracker.a(campaignId, true);
                    }
                    // Same position as the previous update
                    if (lastProgress == currentT) {
                        // When the position equals the previous update's, a is called again with
                        // the campaign id, or with an empty id when there is no campaign.
                        ControllerManager.getInstance().getPlayTracker(SdkContext.getInstance().context).a(this.campaign != null ? this.campaign.j0 : emptyId, true);
                    }
                    lastProgress = currentT;
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable e) {
            e.getMessage();
            return;
        }
        try {
            // This is reached only if the switch finished without throwing, and event may be 17
            // here in place of 15; errors from the next listener are swallowed.
            widget.onNotify(event, obj);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    // Fire the campaign's m() URLs with this tracker's tag
    private void fireLoopUrls(CampaignEx ad, String tag) {
        // Each non-empty entry of m() is sent with this tracker's tag, where the P0 trackers use
        // R0.
        try {
            if (ad != null) {
                if (ad.m() != null && ad.m().size() > 0) {
                    for (String url : ad.m()) {
                        if (!TextUtils.isEmpty(url)) {
                            AdClickHandler.handleClick(SdkContext.getInstance().context, ad, tag, url, false, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
