// Stand-in for the Mintegral SDK's common HTTP client (com.mintegral.msdk.base.common.net.h.a).
package com.mintegral.msdk.base.common.net.h;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import app.net.request.RequestListener;
import app.net.request.RequestQueueManager;
import app.sdk.common.net.params.NetRequest;
import net.jalvovia.request.StringRequest;

/**
 * Sends a request through the SDK's request queue: a(url, params) first lets the subclass add
 * its parameters; a GET (method 0) carries them in the query, other methods as a form body.
 */
public abstract class a {
    public final Context context;

    public a(Context context) {
        this.context = context;
    }

    /** Adds the subclass's parameters before sending. */
    public abstract void a(String url, NetRequest params);

    public void a(int method, String url, NetRequest params, RequestListener<String> listener) {
        b(method, url, params, listener);
    }

    public void b(int method, String url, NetRequest params, RequestListener<String> listener) {
        if (params == null) {
            params = new NetRequest();
        }
        a(url, params);
        Uri.Builder form = new Uri.Builder();
        for (Map.Entry<String, String> param : params.getParams().entrySet()) {
            form.appendQueryParameter(param.getKey(), param.getValue());
        }
        String query = form.build().getEncodedQuery();
        StringRequest request;
        if (method == 0) {
            String target = query == null ? url : url + (url.contains("?") ? "&" : "?") + query;
            request = new StringRequest(0, target, null, listener);
        } else {
            request = new StringRequest(method, url, query, listener);
            request.headers.put("Content-Type", "application/x-www-form-urlencoded");
        }
        RequestQueueManager.initialize(context);
        RequestQueueManager.instance.queue.a(request);
    }
}
