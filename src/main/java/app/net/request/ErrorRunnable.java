/*
 * Runnable that, when run, records the current time in the request's listener through markStart,
 * and does nothing if the request has no listener.
 */
package app.net.request;

public final class ErrorRunnable implements Runnable
{
    public final Request request;

    public ErrorRunnable(ResponseDelivery parent, Request request)
    {
        this.request = request;
    }

    @Override
    public final void run() {

        RequestListener<?> listener = request.listener;
        if (listener != null) {
            listener.markStart();
        }
    }
}
