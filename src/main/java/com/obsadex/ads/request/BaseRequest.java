package com.obsadex.ads.request;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.client.ApiUrls;
import app.net.request.RequestListener;
import app.sdk.common.net.params.NetRequest;
import app.sdk.common.net.params.ParamsHelper;
import app.core.SdkContext;
import app.storage2.DeviceUtils;
import app.security.SignUtils;

public abstract class BaseRequest {
    public int requestWhat = 0;
    public int retryWhat = 1;
    public Context context;
    public NetRequest postParams;
    public String url;
    public RequestListener listener;
    public NetRequest requestParams;
    public Handler handler;
    public com.mintegral.msdk.base.common.f.a task;

    public BaseRequest(Context context) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                // Values of 0 and 1 select the request and retry paths. The fields are read when
                // the message arrives, so changing them later changes the routing.
                int i = message.what;
                if (i == requestWhat) {
                    handleRequestWhat();
                } else if (i == retryWhat) {
                    handleRetryRequest();
                }
            }

            private void handleRequestWhat() {
                // Reads the outer field when the message is handled, so it sees the context
                // assigned after construction.
                Context appContext = BaseRequest.this.context;
                if (appContext == null) {
                    return;
                }
                com.mintegral.msdk.base.common.net.h.a httpClient = new EmptyResponseRequest(appContext);
                // Nothing is sent until a subclass has built a URL. CampaignRequest leaves it null
                // when the encoded parameters are empty.
                if (!TextUtils.isEmpty(url)) {
                    httpClient.a(0, url, new NetRequest(), listener);
                }
            }

            private void handleRetryRequest() {
                com.mintegral.msdk.base.common.net.h.a httpClient = new EmptyResponseRequest(BaseRequest.this.context);
                // The retry path posts postParams to the keyword URL, whichever subclass queued
                // it.
                httpClient.b(0, ApiUrls.keywordUrl, postParams, listener);
            }
        };
        this.context = context;
    }

    /**
     * Adds the parameters shared by every request. Subclasses call this first and then append
     * their own keys.
     */
    public void addCommonParams(NetRequest netRequest) {
        netRequest.add("app_id", SdkContext.getInstance().getAppId());
        // The signature covers the app id followed directly by the app key.
        netRequest.add("sign", SignUtils.sign(SdkContext.getInstance().getAppId() + SdkContext.getInstance().getAppKey()));
        netRequest.add("platform", "1");
        netRequest.add("os_version", Build.VERSION.RELEASE);
        netRequest.add("package_name", DeviceUtils.getPackageName(context));
        netRequest.add("app_version_name", DeviceUtils.getVersionName(context));
        netRequest.add("app_version_code", "" + DeviceUtils.getVersionCode(context));
        netRequest.add("orientation", "" + DeviceUtils.getOrientation(context));
        netRequest.add("model", DeviceUtils.getModel());
        netRequest.add("brand", DeviceUtils.getBrand());
        netRequest.add("gaid", DeviceUtils.getGaid());
        netRequest.add("mnc", DeviceUtils.mnc);
        netRequest.add("mcc", DeviceUtils.mcc);
        netRequest.add("network_type", "" + DeviceUtils.getNetworkType(context));
        netRequest.add("language", DeviceUtils.getLanguage(context));
        netRequest.add("timezone", DeviceUtils.getTimeZone());
        netRequest.add("useragent", DeviceUtils.getUserAgent());
        netRequest.add("sdk_version", "MAL_12.1.21");
        netRequest.add("gp_version", DeviceUtils.getGpVersion(context));
        // Width and height joined with an x, for example 1080x1920.
        netRequest.add("screen_size", DeviceUtils.getScreenWidth(context) + "x" + DeviceUtils.getScreenHeight(context));
        // Runs last, after all the shared keys are in place.
        ParamsHelper.addExtraParams(netRequest, context);
    }
}
