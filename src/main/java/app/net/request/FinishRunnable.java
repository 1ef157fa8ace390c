/*
 * Runnable that calls onFinish on the request's listener, when one is set, on whichever thread
 * runs it, such as a handler-backed executor.
 */
package app.net.request;

public final class FinishRunnable implements Runnable
{
     public final Request request;

    /**
     * 任务完结
     */
    public FinishRunnable(ResponseDelivery parent, Request request)
    {
        this.request = request;
    }

    @Override
    public final void run() {
        RequestListener<?> listener = request.listener;
        if (listener != null) {
            listener.onFinish();
        }
    }
}
