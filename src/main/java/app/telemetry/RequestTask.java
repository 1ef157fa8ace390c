/*
 * Executes a ConfigRequest's BaseRequest through NetworkClient on whatever thread runs this task,
 * and tells Reporter when it finishes. The callback is cast to Reporter.ReportTarget, so it must
 * be that type. A null callback makes run throw NullPointerException, even from inside the catch
 * block.
 */
package app.telemetry;

import android.os.SystemClock;

public final class RequestTask implements Runnable {
    public final ConfigRequest configRequest;

    public RequestTask(ConfigRequest configRequest) {
        this.configRequest = configRequest;
    }

    @Override
    public final void run() {
        NetworkResponse response;
        Reporter.ReportTarget target;
        try {
            response = new NetworkClient(this.configRequest.request).execute();
            if (response.isSuccess()) {
                Reporter.ReportTarget done = (Reporter.ReportTarget) this.configRequest.callback;
                if (done == null) {
                    throw new NullPointerException();
                }
                Reporter.onRequestFinished();
                return;
            }

            target = (Reporter.ReportTarget) this.configRequest.callback;
            if (target == null) {
                throw new NullPointerException();
            }
            Reporter.onRequestFinished();
        } catch (Exception e) {
            ConfigRequest.getTag();
            // Any exception from the call lands here; a NetworkError with code -1 is built before
            // completion is reported.
            NetworkError error = new NetworkError(-1, "Network request failed with unknown error");
            NetworkResponse errorResponse = new NetworkResponse();
            errorResponse.error = error;
            Reporter.ReportTarget failed = (Reporter.ReportTarget) this.configRequest.callback;
            if (failed == null) {
                throw new NullPointerException();
            }
            Reporter.onRequestFinished();
            return;
        }

        // Reached only for a response that was not a success: the report details, the body size
        // and the time since the target's startTime are tracked, and failures here are ignored.
        try {
            PayloadTracker.get().track(target.report.getDetails());
            PayloadTracker.Holder.INSTANCE.setSize(response.getBody());
            PayloadTracker.Holder.INSTANCE.setDuration(SystemClock.elapsedRealtime() - target.startTime);
        } catch (Exception e) {
        }
    }
}
