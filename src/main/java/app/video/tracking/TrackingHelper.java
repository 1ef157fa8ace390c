package app.video.tracking;

import android.content.Context;
import android.text.TextUtils;

import e.u.a.click.AdClickHandler;
import app.core.SdkContext;
import app.sdk.core.base.common.ApiConstants;
import app.net.cache.BidRequestFactory;
import app.net.cache.callback.StringResponseListener;
import app.sdk.common.net.params.NetRequest;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Helpers that fire a campaign's tracking URLs.
 */
public final class TrackingHelper {

    /**
     * This flag is static and nothing here resets it. Once it is set, fireOnceUrls sends nothing
     * more for any campaign in this process.
     */
    public static boolean rewardSent = false;

    /**
     * Send a request built from the two strings; the response is ignored.
     */
    public static void postBidNotice(String url, String sourceUrl) {
        try {
            if (SdkContext.getInstance().context != null && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(sourceUrl)) {
                com.mintegral.msdk.base.common.net.h.a requestQueue = new com.mintegral.msdk.base.common.e.d.a(SdkContext.getInstance().context);
                NetRequest request = BidRequestFactory.createNotice(url, SdkContext.getInstance().context, sourceUrl);
                // Both the response and any failure are dropped, with no retry.
                requestQueue.b(0, ApiConstants.noticeMethod, request, new StringResponseListener() {
                    @Override
                    public final void onSuccess(String str) {
                    }

                    @Override
                    public final void onFailure(String str) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * Fire the campaign's one-shot tracker URLs, at most once per process.
     */
    public static void fireOnceUrls(Context context, CampaignEx campaignEx) {
        // The flag is set only when f is non-null, so a campaign without f does not use up the
        // single send.
        if (!rewardSent && campaignEx != null && campaignEx.P0 != null) {
            String[] urls = campaignEx.P0.f;
            if (urls != null) {
                AdClickHandler.handleClick(context, campaignEx, campaignEx.R0, urls, false, false);
                rewardSent = true;
            }
        }
    }

    /**
     * Fire progress-based tracking URLs — fires when progress matches, removes after firing.
     */
    public static void fireProgressUrls(CampaignEx campaignEx, Map<Integer, String> progressUrls, String tag, int progress) {
        try {
            if (campaignEx != null && progressUrls != null && progressUrls.size() > 0) {
                Iterator<Map.Entry<Integer, String>> iterator = progressUrls.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, String> next = iterator.next();
                    Integer key = next.getKey();
                    String value = next.getValue();
                    // Only an exact match fires. If progress jumps from 4 to 6, the URL for 5
                    // never fires. Removing through the iterator changes the caller's map, so each
                    // URL fires once.
                    if (progress == key.intValue() && !TextUtils.isEmpty(value)) {
                        AdClickHandler.handleClick(SdkContext.getInstance().context, campaignEx, tag, value, false, false);
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire percentage-based tracking URLs — checks current progress vs configured percentages.
     */
    public static void fireProgressPercentUrls(Context context, CampaignEx campaignEx, int currentMs, int totalMs) {
        // Returning on totalMs 0 avoids a division by zero below.
        if (totalMs == 0 || context == null || campaignEx == null) {
            return;
        }
        try {
            List<Map<Integer, String>> progressList = campaignEx.P0.c;
            // For example, 49 ms of 100 gives (50 * 100) / 100 = 50%.
            int currentPercent = ((currentMs + 1) * 100) / totalMs;
            if (progressList != null) {
                int i = 0;
                while (i < progressList.size()) {
                    Map<Integer, String> map = progressList.get(i);
                    if (map != null && map.size() > 0) {
                        Iterator<Map.Entry<Integer, String>> iterator = map.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, String> next = iterator.next();
                            int percent = next.getKey().intValue();
                            String value = next.getValue();
                            // A mark at or below the current percent fires, so marks that were
                            // passed over still fire on a later update. A map whose marks have all
                            // fired is dropped from the campaign's list, and i-- keeps the index on the next map.
                            if (percent <= currentPercent && !TextUtils.isEmpty(value)) {
                                AdClickHandler.handleClick(context, campaignEx, campaignEx.R0, new String[]{value}, false, true);
                                iterator.remove();
                            }
                        }
                        if (map.isEmpty()) {
                            progressList.remove(i);
                            i--;
                        }
                    }
                    i++;
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
