/*
 * Handles the outcome of a string fetch: a successful result is stored in a global field and then
 * processed on a new thread, and an error is passed to a reporting call with a fixed message.
 */
package net.jalvovia.dispatch;

import app.Globals;
import app.om.OmFetchListener;
import app.om.OmResultRunnable;

import app.net.request.RequestListener;
import app.net.request.Response;

/**
 * Keeps the fetched string, hands it to a background task and reports failed requests.
 */
public abstract class StringResultDispatcher extends RequestListener<String> {

    @Override
    public final void onResponse(Response<String> response) {
        // A null response is dropped, so neither the global field nor the thread is touched.
        if (response == null) {
            return;
        }
        Globals.omContent = response.result;
        new Thread(new OmResultRunnable(response.result)).start();
    }

    @Override
    public final void onError(com.mintegral.msdk.base.common.net.a.a volleyError) {
        int errorCode = volleyError.b;
        // The cast requires the concrete subclass to also be an OmFetchListener, or this ends in a
        // ClassCastException.
        new com.mintegral.msdk.base.common.e.b(((OmFetchListener) this).context).b("", "", "", "fetch OM failed, request failed");
    }
}
