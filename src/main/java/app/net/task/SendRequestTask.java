/*
 * Runnable that sends one request body, built by BidRequestFactory from the stored URL, the SDK
 * context and params, to ApiConstants.endpoint. It does this by calling b with 0 on an h.a created
 * from the SDK context. The reply is ignored because both string callbacks are empty.
 */
package app.net.task;

import app.core.SdkContext;
import app.sdk.core.base.common.ApiConstants;
import app.net.cache.BidRequestFactory;
import app.net.cache.callback.StringResponseListener;

public final class SendRequestTask implements Runnable {
    public String url;
    public String params;

    public SendRequestTask(String requestUrl, String params) {
        super();
        this.url = requestUrl;
        this.params = params;
    }

    @Override
    public final void run() {
        // Any Throwable from the context lookup, request building or the b call stops here, so run
        // never throws to the thread executing it.
        try {
            com.mintegral.msdk.base.common.net.h.a requester = new com.mintegral.msdk.base.common.e.d.a(
                    SdkContext.getInstance().context);

            requester.b(
                    0,
                    ApiConstants.endpoint,
                    BidRequestFactory.create(url,
                            SdkContext.getInstance().context, params),
                    new StringResponseListener() {

                        // the result of the request is ignored
                        @Override
                        public final void onFailure(String error) {
                        }

                        @Override
                        public final void onSuccess(String response) {
                        }
                    });

        } catch (Throwable throwable) {
            String message = throwable.getMessage();
        }

    }

}
