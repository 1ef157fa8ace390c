package com.obsadex.ads.request;

import android.content.Context;
import android.text.TextUtils;

import com.mintegral.msdk.base.common.f.a;

import app.client.ParamsEncoder;
import app.sdk.core.base.common.ApiConstants;
import app.sdk.common.net.params.NetRequest;
import app.sdk.utils.CodecUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KeywordRequest extends BaseRequest {

    public String pkgName;
    public String pkgVersion;
    public List<String> userLabels;
    public String keyword;
    public String filter;
    public NetRequest clientParams = new NetRequest();

    public KeywordRequest(Context context) {
        super(context);
        task = new a() {
            @Override
            public final void a() {
                // Rebuilds clientParams from the current fields, then sends it encoded as the
                // single p post value.
                buildRequest(KeywordRequest.this, pkgName, pkgVersion, userLabels, keyword, filter);
                String str = "";
                if (clientParams != null) {
                    // A null clientParams posts an empty p value.
                    str = ParamsEncoder.encode(clientParams.getParams());
                }
                postParams = new NetRequest();
                postParams.add("p", str);
            }

            @Override
            public final void b() {
            }
        };
    }

    /**
     * Produces a one-element array such as [{"p":pkg,"v":ver,"ul":[labels],"kw":kw,"fl":filter}].
     * Null or empty name and version become empty strings.
     */
    public static void buildRequest(KeywordRequest request, String pkgName, String pkgVersion, List userLabels, String keyword, String filter) {
        try {
            if (TextUtils.isEmpty(pkgVersion)) {
                pkgVersion = "";
            }
            if (TextUtils.isEmpty(pkgName)) {
                pkgName = "";
            }
            JSONArray jSONArray = new JSONArray();
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("p", pkgName);
                jSONObject.put("v", pkgVersion);
                JSONArray jSONArray2 = new JSONArray();
                if (userLabels != null && userLabels.size() >= 0) {
                    for (int i = 0; i < userLabels.size(); i++) {
                        jSONArray2.put(userLabels.get(i));
                    }
                }
                jSONObject.put("ul", jSONArray2);
                // The org.json put removes the key when the value is null, so a null keyword or
                // filter drops that key.
                jSONObject.put("kw", keyword);
                jSONObject.put("fl", filter);
            } catch (Throwable unused) {
            }
            jSONArray.put(jSONObject);
            String encoded = CodecUtils.encode(jSONArray.toString());
            // Replaces any earlier params, so every build starts from an empty set.
            request.clientParams = new NetRequest();
            if (request.clientParams != null && request.context != null) {
                request.clientParams.add("clever", encoded);
            }
            NetRequest params = request.clientParams;
            request.addCommonParams(params);
            // is_clever goes in after the common keys, even when there is no context and no clever
            // payload.
            params.add("is_clever", ApiConstants.IS_CLEVER);
        } catch (Throwable unused2) {
        }
    }
}
