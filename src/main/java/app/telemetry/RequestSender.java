/*
 * Sends requests through NetworkClient and records the url, response size and elapsed time in the
 * shared Metrics instance after each send. Metrics failures are caught and dropped, so they never
 * change what a send returns or whether sending continues.
 */
package app.telemetry;

import android.os.SystemClock;

public class RequestSender {

    public static RequestResult sendOnce(PostRequest request) {
        // Timing starts before the client is built, so the recorded latency covers the whole
        // execute call.
        final long startTime = SystemClock.elapsedRealtime();
        NetworkClient client = new NetworkClient(request);
        NetworkResponse response = client.execute();
        RequestResult stats = new RequestResult(response);
        try {
            Metrics.getInstance().recordRequest(request.getUrl());
            Metrics metrics = Metrics.holder.INSTANCE;
            metrics.recordSize(response.getSize());
            metrics = Metrics.holder.INSTANCE;
            metrics.recordLatency(SystemClock.elapsedRealtime() - startTime);
        } catch (Exception exception) {

        }
        return stats;
    }

    /**
     * Sends the request and repeats it up to maxRetries more times, pausing delaySeconds between
     * attempts, until a response makes isSuccess() return false.
     */
    public static void sendRepeatedly(RepeatedRequest request) {
        // The loop allows maxRetries + 1 sends and stops after the first response whose
        // isSuccess() is false. With maxRetries 2, delaySeconds 3 and every send succeeding, it
        // sends three times and sleeps 3000 ms twice, never after the last send.
        for (int attempt = 0; attempt <= request.maxRetries; attempt++) {
            final long startTime = SystemClock.elapsedRealtime();
            NetworkClient client = new NetworkClient(request);
            NetworkResponse response = client.execute();
            try {
                Metrics.getInstance().recordRequest(request.getUrl());
                Metrics metrics = Metrics.holder.INSTANCE;
                metrics.recordSize(response.getSize());
                metrics = Metrics.holder.INSTANCE;
                metrics.recordLatency(SystemClock.elapsedRealtime() - startTime);
            } catch (Exception exception) {
            }
            if (!response.isSuccess()) {
                break;
            }
            if (attempt + 1 <= request.maxRetries) {
                try {
                    long milliseconds = request.delaySeconds * 1000;
                    Thread.sleep(milliseconds);
                } catch (InterruptedException exception) {
                }
            }
        }
    }

}
