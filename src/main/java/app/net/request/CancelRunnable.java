/*
 * Runnable that holds the request it was built with; run reads that request's listener and makes
 * no call on it.
 */
package app.net.request;

public final class CancelRunnable implements Runnable
{
    public final Request request;

    public CancelRunnable(ResponseDelivery parent, Request request)
    {
        this.request = request;
    }

    @Override
    public final void run() {

        RequestListener<?> listener = request.listener;
    }
}
