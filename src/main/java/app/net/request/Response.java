/*
 * Holds either a parsed result with its RequestContext or an a.a value. ResponseRunnable treats a
 * non-null error field as failure and otherwise delivers the result.
 */
package app.net.request;

import net.jalvovia.response.RequestContext;

public final class Response<T>
{
    public T result = null;

    public com.mintegral.msdk.base.common.net.a.a error = null;

    public RequestContext cacheEntry = null;

    public Response(T result, RequestContext cacheEntry)
    {
        this.result = result;
        this.cacheEntry = cacheEntry;
    }

    public Response(com.mintegral.msdk.base.common.net.a.a error)
    {
        this.error = error;
    }
}
