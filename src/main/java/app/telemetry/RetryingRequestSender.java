/*
 * POSTs a result's label as the "payload" parameter on a shared single-thread scheduler, resends
 * on failure and reports the outcome back to a PeriodicTaskScheduler. Each retry is a fresh
 * sendWithRetry call with remainingRetry reduced by one, so the attempt number is maxRetries -
 * remainingRetry.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RetryingRequestSender {

    /**
     * Static, yet assigned in the constructor; sendWithRetry needs an instance to have been built,
     * as getInstance does, before it can schedule.
     */
    public static ScheduledExecutorService scheduler;

    public RetryingRequestSender(byte marker) {
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    public static RetryingRequestSender getInstance() {
        return SenderHolder.INSTANCE;
    }

    public final void sendWithRetry(final IntListResult result, final String url, final int maxRetries,
                                    final int remainingRetry, final long delay, final ConfigParams configParams,
                                    final ResultHandler callback, final boolean shouldRun) {
        // The callback must be a PeriodicTaskScheduler or this cast throws; without a network the
        // result is handed back as unsent and nothing is scheduled.
        if (!HttpUtils.isNetworkAvailable() || !ConnectivityState.widget.get()) {
            ((PeriodicTaskScheduler) callback).handleResult(result, false);
            return;
        }
        final BaseRequest request = new BaseRequest("POST", url, false, configParams);
        HashMap<String, String> payloadDataMap = new HashMap();
        payloadDataMap.put("payload", result.label);
        request.params.putAll(payloadDataMap);
        // 0 on the first call, so the retry header is added only from the second attempt on, for
        // example "1" when remainingRetry is 1 of maxRetries 2.
        int retryCount = maxRetries - remainingRetry;
        if (retryCount > 0) {
            HashMap<String, String> retryCountMap = new HashMap();
            retryCountMap.put("X-im-retry-count", String.valueOf(retryCount));
            request.addHeaders(retryCountMap);
        }
        request.retryable = false;
        request.logging = false;
        // The first attempt (remainingRetry == maxRetries) waits 0 s. With maxRetries 3 and delay
        // 5, shouldRun gives waits of 0, 10 and 20 s (delay times 2 to the attempt number);
        // without shouldRun the waits are 0, 5 and 5 s.
        long cycleDelay = 0L;
        if (shouldRun) {
            if (remainingRetry != maxRetries) {
                cycleDelay = delay * ((long) Math.pow(2.0, (double) (maxRetries - remainingRetry)));
            }
        } else if (remainingRetry != maxRetries) {
            cycleDelay = delay;
        }

        scheduler.schedule(new Runnable() {
            @Override
            public final void run() {
                NetworkClient networkRequest = new NetworkClient(request);
                NetworkResponse response = networkRequest.execute();
                // A failed response with remainingRetry above 1 sends the same payload again
                // with one fewer. After the last failure handleResult ends the attempt.
                if (!response.isSuccess()) {
                    if (remainingRetry > 1) {
                        // The failed response is released before resubmitting, and the
                        // resubmission is scheduled from this scheduler's thread.
                        response.release();
                        sendWithRetry(result, url, maxRetries, remainingRetry - 1, delay, configParams,
                                callback, shouldRun);
                    } else {
                        ((PeriodicTaskScheduler) callback).handleResult(result, true);
                    }
                } else {
                    // Sent: the uploaded events are deleted, whatever the result's active flag
                    PeriodicTaskScheduler taskScheduler = (PeriodicTaskScheduler) callback;
                    if (taskScheduler == null) {
                        throw null;
                    }
                    result.values.get(0).intValue();
                    taskScheduler.timeStore.setOffsets(result.values);
                    taskScheduler.timeStore.advance(System.currentTimeMillis());
                    // The success path clears busy just as handleResult does.
                    taskScheduler.busy.set(false);
                }
            }
        }, cycleDelay, TimeUnit.SECONDS);
    }

    public static final class SenderHolder {
        public static final RetryingRequestSender INSTANCE = new RetryingRequestSender((byte) 0);
    }

}
