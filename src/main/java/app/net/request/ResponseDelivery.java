/*
 * Moves request callbacks onto a Handler's thread: every post method wraps its work in a Runnable
 * and hands it to an executor that calls handler.post. postResponse runs ResponseRunnable, which
 * routes to onCancel, onResponse or onError and then onFinish. postProgress forwards progress
 * counts, and postFinish sends onCancel. Because each callback is posted, listeners run later on
 * the handler's thread, not on the calling thread.
 */
package app.net.request;

import android.os.Handler;

import app.util.text.format.LogMessageBuilder;

import java.util.concurrent.Executor;

public class ResponseDelivery implements ResponseMarker {


    public final String tag = ResponseDelivery.class.getSimpleName();

    /**
     * Used for posting responses through the given handler.
     */
    public final Executor executor;

    public ResponseDelivery(final Handler handler) {
        // The executor never runs a command inline. Handler posts run in FIFO order, so the
        // callbacks for a request arrive in the order they were posted.
        executor = new Executor() {
            @Override
            public final void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public final void postResponse(Request<?> request,
                                   Response<?> response) {
        // response must be non-null, because its result is read here before anything is posted.
        LogMessageBuilder.newBuilderWith("postResponse response=").append(response.result).toString();
        if (executor != null) {
            executor.execute(new ResponseRunnable(request, response));
        }
    }

    public final void postProgress(final Request<?> request,
                                   final long downloadProgress, final long downloadSize) {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    RequestListener<?> listener = request.listener;
                    if (listener != null) {
                        listener.onProgress(downloadProgress, downloadSize);
                    }
                }
            });
        }
    }

    public final void postFinish(final Request<?> request) {
        String url = request.url;
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    RequestListener<?> listener = request.listener;
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
    }

    /**
     * A Runnable used for delivering network responses to a listener.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final class ResponseRunnable implements Runnable {

        public final Request request;

        public final Response response;

        public ResponseRunnable(Request request, Response response) {
            this.request = request;
            this.response = response;
        }

        @Override
        public final void run() {

            // A request cancelled before delivery gets b called on its queue and then onCancel,
            // and it skips onResponse, onError and onFinish.
            if (request.canceled) {
                if (request.queue != null) {
                    request.queue.b(request);
                }

                RequestListener listener = request.listener;
                if (listener != null) {
                    listener.onCancel();
                }

                return;
            }

            if (response.error == null) {
                RequestListener listener = request.listener;
                if (listener != null) {
                    listener.onResponse(response);
                }
            } else {
                RequestListener listener = request.listener;
                if (listener != null) {
                    listener.onError(response.error);
                }
            }

            // After either outcome, the queue's b is called with the request before onFinish, so
            // onFinish is always the last callback.
            if (request.queue != null) {
                request.queue.b(request);
            }

            RequestListener listener = request.listener;
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

}
