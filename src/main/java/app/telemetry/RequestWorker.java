/*
 * Runs one NetworkTask's request on the calling thread and routes the outcome: error responses and
 * thrown exceptions go through the task's handleResponse, while a successful response records
 * sizes and latency and stores the body size in megabytes on the task's RequestConfig if it is
 * still reachable.
 */
package app.telemetry;

import android.os.SystemClock;

public final class RequestWorker implements Runnable {
  public final NetworkTask task;

  public RequestWorker(NetworkTask networkTask) {
    this.task = networkTask;
  }

  @Override
  public final void run() {
    try {
      NetworkClient httpClient = new NetworkClient(this.task.request);
      NetworkResponse response = httpClient.execute();
      if (response == null) {
        return;
      }
      boolean hasError = response.hasError();
      if (hasError) {
        this.task.handleResponse(response);
        return;
      }
      NetworkTask pendingTask = this.task;
      try {
        Metrics.getInstance().recordRequestSize(pendingTask.request.getRequestSize());
        Metrics.holder.INSTANCE.recordResponseSize(response.getResponseSize());
        Metrics.holder.INSTANCE.recordLatency(SystemClock.elapsedRealtime() - pendingTask.startTime);
        if (pendingTask.listener.get() != null) {
          // A contentLength of 2097152 bytes gives a ratio of 2.0.
          double sizeInBytes = (double) response.contentLength;
          // bytes to megabytes
          pendingTask.listener.get().ratio = (sizeInBytes * 1.0d) / 1048576.0d;
        }
      } catch (Exception e) {
        ErrorEvent errorEvent = new ErrorEvent(e);
        ErrorReporter.getInstance().report(errorEvent);
      } finally {
        // Counting down in finally keeps a waiting caller from hanging when metrics or reporting
        // throw.
        pendingTask.countDown();
      }
    } catch (Exception exception) {
      String tag = NetworkTask.getName();
      // A synthetic response with error code -1 lets handleResponse count the latch down.
      NetworkError networkError = new NetworkError(-1, "Network request failed with unknown error");
      NetworkResponse networkResponse = new NetworkResponse();
      networkResponse.error = networkError;
      this.task.handleResponse(networkResponse);
    }
  }
}
