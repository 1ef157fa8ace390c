package com.obsadex.ads.request;

import android.content.Context;
import android.text.TextUtils;

import com.mintegral.msdk.base.common.f.a;

import app.client.ApiUrls;
import app.client.ParamsEncoder;
import app.sdk.common.net.params.NetRequest;
import app.sdk.common.net.params.ParamsHelper;
import app.sdk.utils.CodecUtils;
import app.storage2.DeviceUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the campaign request. Its URL carries all parameters encoded into a single p query value.
 */
public final class CampaignRequest extends BaseRequest {
    public String packageSource;
    public String logTag = "ReqCampaignManager";
    public List<String> campaignIds;
    public String sourceId;
    public String cleverType = "1";
    public int cleverUpdate = 0;
    public boolean ildtEnabled = false;

    public CampaignRequest(Context context) {
        super(context);
        task = new a() {
            @Override
            public final void a() {
                // The payload and the common parameters are added only for a non-empty id list.
                // Otherwise only finalization runs.
                if (campaignIds != null && campaignIds.size() != 0) {
                    buildRequestWithAds(campaignIds, sourceId);
                }
                try {
                    // A failure here is swallowed, and the request goes on with whatever
                    // parameters it already has.
                    ParamsHelper.finalizeParams(requestParams);
                } catch (Exception e) {
                    e.getMessage();
                }
                String encoded = "";
                if (requestParams != null) {
                    encoded = ParamsEncoder.encode(requestParams.getParams());
                }
                // The URL stays unset when nothing was encoded, so the base handler sends nothing.
                if (!TextUtils.isEmpty(encoded)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(ApiUrls.campaignUrl);
                    sb.append("?p=");
                    sb.append(encoded);
                    url = sb.toString();
                }
            }

            @Override
            public final void b() {
            }
        };
        requestParams = new NetRequest();
    }

    private void buildRequestWithAds(List<String> campaignIds, String sourceId) {
        try {
            TextUtils.isEmpty(sourceId);
            JSONArray jSONArray = new JSONArray();
            int size = campaignIds.size();
            // Type 2 takes the first id as the package source. The caller has already ensured the
            // list is not empty.
            if (cleverType.equals("2")) {
                packageSource = campaignIds.get(0);
            }
            for (int i = 0; i < size; i++) {
                JSONObject jSONObject = new JSONObject();
                // Each id becomes one entry with an empty v. For example, ids x and y give
                // [{"p":"x","v":""},{"p":"y","v":""}].
                jSONObject.put("p", campaignIds.get(i));
                jSONObject.put("v", "");
                jSONArray.put(jSONObject);
            }
            String encoded = CodecUtils.encode(jSONArray.toString());
            // Without params or a context, the clever payload and the common keys are skipped
            // together.
            if (!(requestParams == null || context == null)) {
                requestParams.add("clever", encoded);
                addCommonParams(requestParams);
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void addCommonParams(NetRequest netRequest) {
        super.addCommonParams(netRequest);
        netRequest.add("clever_type", cleverType);
        netRequest.add("ad_num", "1");
        netRequest.add("tnum", "0");
        netRequest.add("only_impression", "1");
        netRequest.add("ping_mode", "1");
        netRequest.add("offset", "0");
        StringBuilder sb = new StringBuilder();
        sb.append(cleverUpdate);
        netRequest.add("clever_update", sb.toString());
        // pkg_source is sent only for type 2, which is the only case where packageSource is set.
        if (cleverType.equals("2")) {
            netRequest.add("pkg_source", DeviceUtils.getPackageSource(packageSource, context));
        }
        if (ildtEnabled) {
            netRequest.add("ildt", "1");
        }
    }
}
