/*
 * Adapts the generic listener to plain string callbacks: a delivered response becomes onSuccess
 * with its result, and an a.a value becomes onFailure with a message that IntegrationHelper builds
 * from its b field.
 */
package app.net.cache.callback;

import ad.integration.util.IntegrationHelper;
import app.net.request.RequestListener;
import app.net.request.Response;

public abstract class StringResponseListener extends RequestListener<String>
{
    @Override
    public final void onResponse(Response<String> response)
    {
        // A null response produces no callback at all, neither success nor failure.
        if(response != null)
        {
            onSuccess(response.result);
        }
    }

    @Override
    public final void onError(com.mintegral.msdk.base.common.net.a.a volleyError)
    {
        onFailure(IntegrationHelper.getNetworkErrorMessage(volleyError.b));
    }

    public abstract void onSuccess(String response);

    public abstract void onFailure(String error);
}
