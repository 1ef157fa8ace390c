package app.ad.report;

import android.content.Context;
import android.text.TextUtils;

import com.mintegral.msdk.base.entity.CampaignEx;

import app.database.dao.ContextHelper;
import app.database.dao.EventReporter;
import app.sdk.core.base.common.ApiConstants;
import app.net.cache.BidRequestFactory;
import app.net.cache.callback.StringResponseListener;
import app.sdk.common.net.params.NetRequest;
import app.sdk.core.base.report.ReportEvent;
import app.storage2.DeviceUtils;

import java.util.List;

/**
 * AdReportUtil - 广告上报功能工具类
 * 
 * <p>该类用于处理广告相关的上报功能，包括批量上报已缓存的事件
 * 以及单个广告相关事件的上报工作。
 */
public class AdReportUtil {

    /**
     * 批量上报已缓存的事件
     * 
     * @param context 上下文
     * @param adUnitId 广告单元ID
     */
    public static void reportBatch(Context context, String adUnitId) {
        // 上下文不能为空
        if (context == null) {
            return;
        }
        
        // Any failure below is caught and printed, so no Exception reaches the caller. Nothing is
        // sent for an empty unit ID or when no events are stored.
        try {
            // 获取事件上报器
            EventReporter reporter = EventReporter.getInstance(ContextHelper.getInstance(context));
            // 参数校验
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }
            // 无缓存事件
            if (reporter == null || reporter.count() <= 0) {
                return;
            }
            // 获取各类事件的缓存列表
            List<ReportEvent> webviewCacheInfos = reporter.query("2000022");
            List<ReportEvent> reportCacheInfos = reporter.query("2000021");
            List<ReportEvent> topOnCacheInfos = reporter.query("2000039");
            List<ReportEvent> mvCacheInfos = reporter.query("2000043");
            List<ReportEvent> mvExCacheInfos = reporter.query("2000045");
            List<ReportEvent> mvErrorCacheInfos = reporter.query("2000044");
            
            // 各类事件的字符串
            String reportSb = ReportEvent.formatReportInfos(reportCacheInfos);
            // Each event category is queried and formatted separately by its own key.
            String webViewSb = ReportEvent.formatWebViewInfos(webviewCacheInfos);
            String topSb = null;
            String mvExCacheStr = null;
            String mvErrorCacheStr = null;
            
            // 将列表转为字符串，每条一行
            if (topOnCacheInfos != null && topOnCacheInfos.size() > 0) {
                // One line per cached entry. A failure while building drops only this section.
                try {
                    StringBuffer sb = new StringBuffer();
                    for (ReportEvent infos : topOnCacheInfos) {
                        sb.append(infos.content).append("\n");
                    }
                    topSb = sb.toString();
                } catch (Throwable e) {
                    e.getMessage();
                }
            }
            
            String mvCacheStr = ReportEvent.formatMvInfos(mvCacheInfos);
            
            mvExCacheStr = ReportEvent.formatMvExInfos(mvExCacheInfos);
            
            mvErrorCacheStr = ReportEvent.formatMvErrorInfos(mvErrorCacheInfos);
            
            // 拼接所有事件数据
            StringBuilder postBodyBuilder = new StringBuilder();
            // The body keeps a fixed order: report, webview, topOn, mv, mvEx, mvError. Null or
            // empty sections are left out.
            if (!TextUtils.isEmpty(reportSb)) {
                postBodyBuilder.append(reportSb);
            }
            if (!TextUtils.isEmpty(webViewSb)) {
                postBodyBuilder.append(webViewSb);
            }
            if (!TextUtils.isEmpty(topSb)) {
                postBodyBuilder.append(topSb);
            }
            if (!TextUtils.isEmpty(mvCacheStr)) {
                postBodyBuilder.append(mvCacheStr);
            }
            if (!TextUtils.isEmpty(mvExCacheStr)) {
                postBodyBuilder.append(mvExCacheStr);
            }
            if (!TextUtils.isEmpty(mvErrorCacheStr)) {
                postBodyBuilder.append(mvErrorCacheStr);
            }
            
            // 发送批量上报请求
            if (!TextUtils.isEmpty(postBodyBuilder.toString())) {
                String postBody = postBodyBuilder.toString();
                if (!TextUtils.isEmpty(postBody) && !TextUtils.isEmpty(adUnitId)) {
                    // The response goes to BatchReportCallback, which ignores it. Request errors
                    // are printed and not rethrown.
                    try {
                        // 创建HTTP客户端
                        com.mintegral.msdk.base.common.net.h.a httpClient = new com.mintegral.msdk.base.common.e.d.a(context);
                        // 创建请求
                        NetRequest request = BidRequestFactory.buildUnitParams(postBody, context, adUnitId);
                        // 发送请求
                        httpClient.b(0, ApiConstants.StickerRefresher, request, new BatchReportCallback());
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.getMessage();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告展示事件
     * 
     * @param context 上下文
     * @param campaign 活动信息
     * @param adUnitId 广告单元ID
     */
    public static void reportAdShow(Context context, CampaignEx campaign, String adUnitId) {
        // Values are concatenated without encoding, so they must not contain '&' or '='. rid_n
        // comes last and has no trailing '&'.
        try {
            // 参数校验
            if (context == null || campaign == null) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }
            
            // 构建上报数据
            StringBuffer urlBuffer = new StringBuffer();
            // The same key is used by reportAdResult, which sends result=1 with a reason instead
            // of result=2 with an empty one.
            urlBuffer.append("key=2000054&");
            // 网络类型
            urlBuffer.append("network_type=" + DeviceUtils.getNetworkType(context) + "&");
            // 广告单元ID
            urlBuffer.append("unit_id=" + adUnitId + "&");
            // 活动ID
            urlBuffer.append("cid=" + campaign.b + "&");
            // 原因（此处为空）
            urlBuffer.append("reason=&");
            // 结果
            urlBuffer.append("result=2&");
            // 广告类型
            if (campaign.A == 287) {
                // Only 287 maps to ad_type 3. Both 94 and any other value map to 1.
                urlBuffer.append("ad_type=3&");
            } else if (campaign.A == 94) {
                urlBuffer.append("ad_type=1&");
            } else {
                urlBuffer.append("ad_type=1&");
            }
            // 素材ID
            urlBuffer.append("creative=" + campaign.L0 + "&");
            // 设备ID
            urlBuffer.append("devid=" + DeviceUtils.getDeviceId() + "&");
            // 请求ID
            urlBuffer.append("rid_n=" + campaign.t0());
            
            // 发送上报请求
            postReportWithUnitID(context, urlBuffer.toString(), adUnitId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送带广告单元ID的上报数据
     * 
     * @param context 上下文
     * @param data 上报数据
     * @param adUnitId 广告单元ID
     */
    public static void postReportWithUnitID(Context context, String data, String adUnitId) {
        // 参数校验
        if (context == null || TextUtils.isEmpty(data)) {
            // A null context, empty data or empty unit ID sends nothing.
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        
        // Both response handlers are empty, so the outcome is not observed. Exceptions are printed
        // rather than thrown.
        try {
            // 创建HTTP客户端
            com.mintegral.msdk.base.common.net.h.a httpClient = new com.mintegral.msdk.base.common.e.d.a(context);
            // 创建请求
            NetRequest request = BidRequestFactory.buildUnitParams(data, context, adUnitId);
            // 发送请求
            httpClient.b(0, ApiConstants.StickerRefresher, request, new StringResponseListener() {
                @Override
                public void onSuccess(String s) {
                    // 成功处理
                }

                @Override
                public void onFailure(String s) {
                    // 失败处理
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * 上报错误原因
     * 
     * @param context 上下文
     * @param reason 原因
     * @param adUnitId 广告单元ID
     * @param isHB 是否附加hb=1
     */
    public static void reportReason(Context context, String reason, String adUnitId, boolean isHB) {
        try {
            // 参数校验
            if (context == null) {
                return;
            }
            if (TextUtils.isEmpty(reason)) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }
            
            // 构建上报数据
            StringBuffer urlBuffer = new StringBuffer();
            urlBuffer.append("key=2000047&");
            // 网络类型
            urlBuffer.append("network_type=" + DeviceUtils.getNetworkType(context) + "&");
            // 广告单元ID
            urlBuffer.append("unit_id=" + adUnitId + "&");
            // 系统ID
            if (!TextUtils.isEmpty(ApiConstants.sysId)) {
                // sys_id and bkup_id are included only when they are non-empty.
                urlBuffer.append("sys_id=" + ApiConstants.sysId + "&");
            }
            // 备份ID
            if (!TextUtils.isEmpty(ApiConstants.backupId)) {
                urlBuffer.append("bkup_id=" + ApiConstants.backupId + "&");
            }
            // hb comes from the parameter here, while reportAdFailure takes it from campaign.B0.
            if (isHB) {
                urlBuffer.append("hb=1&");
            }
            // 原因
            urlBuffer.append("reason=" + reason);
            
            // 发送上报请求
            String finalUrl = urlBuffer.toString();
            if (!TextUtils.isEmpty(finalUrl)) {
                // This request uses buildParams rather than buildUnitParams, so the unit ID is
                // sent only in the body.
                try {
                    // 创建HTTP客户端
                    com.mintegral.msdk.base.common.net.h.a httpClient = new com.mintegral.msdk.base.common.e.d.a(context);
                    // 创建请求
                    NetRequest requestApi = BidRequestFactory.buildParams(finalUrl, context);
                    // 发送请求
                    httpClient.b(0, ApiConstants.StickerRefresher, requestApi, new ReasonReportCallback());
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告结果
     * 
     * @param context 上下文
     * @param campaign 活动信息
     * @param adUnitId 广告单元ID
     * @param resultJson 原因
     */
    public static void reportAdResult(Context context, CampaignEx campaign, String adUnitId, String resultJson) {
        try {
            // 参数校验
            if (context == null || campaign == null) {
                return;
            }
            // The non-short-circuit '|' evaluates both checks. Either one being empty stops the
            // report.
            if (TextUtils.isEmpty(adUnitId) | TextUtils.isEmpty(resultJson)) {
                return;
            }
            
            // 构建上报数据
            StringBuffer urlBuffer = new StringBuffer();
            // result=1 marks this as a result report, with resultJson carried unencoded in reason.
            urlBuffer.append("key=2000054&");
            // 网络类型
            urlBuffer.append("network_type=" + DeviceUtils.getNetworkType(context) + "&");
            // 广告单元ID
            urlBuffer.append("unit_id=" + adUnitId + "&");
            // 活动ID
            urlBuffer.append("cid=" + campaign.b + "&");
            // 原因
            urlBuffer.append("reason=" + resultJson + "&");
            // 结果
            urlBuffer.append("result=1&");
            // 素材ID
            urlBuffer.append("creative=" + campaign.L0 + "&");
            // 设备ID
            urlBuffer.append("devid=" + DeviceUtils.getDeviceId() + "&");
            // 广告类型
            if (campaign.A == 287) {
                urlBuffer.append("ad_type=3&");
            } else if (campaign.A == 94) {
                urlBuffer.append("ad_type=1&");
            } else {
                urlBuffer.append("ad_type=1&");
            }
            // 请求ID
            urlBuffer.append("rid_n=" + campaign.t0());
            
            // 发送上报请求
            String urlString = urlBuffer.toString();
            postReportWithUnitID(context, urlString, adUnitId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告失败事件
     * 
     * @param context 上下文
     * @param campaign 活动信息
     * @param adUnitId 广告单元ID
     */
    public static void reportAdFailure(Context context, CampaignEx campaign, String adUnitId) {
        try {
            // 参数校验
            if (context == null || campaign == null) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }
            
            // 构建上报数据
            StringBuffer urlBuffer = new StringBuffer();
            urlBuffer.append("key=2000048&");
            // 活动ID
            urlBuffer.append("cid=" + campaign.b + "&");
            // 网络类型
            urlBuffer.append("network_type=" + DeviceUtils.getNetworkType(context) + "&");
            // 广告单元ID
            urlBuffer.append("unit_id=" + adUnitId + "&");
            // hb=1 is added only when campaign.B0 is true.
            if (campaign.B0) {
                urlBuffer.append("hb=");
                urlBuffer.append(1);
                urlBuffer.append("&");
            }
            // 请求ID
            urlBuffer.append("rid_n=" + campaign.t0());
            
            // 发送上报请求
            String urlString = urlBuffer.toString();
            postReportWithUnitID(context, urlString, adUnitId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
