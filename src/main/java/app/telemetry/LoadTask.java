/*
 * Decides on each run whether the scheduler should upload queued events for one placement, and
 * starts a retrying send when it should. It reads the scheduler's stopped and busy flags, its time
 * store and the per-placement config map, then hands the dispatcher's payload to the shared
 * RetryingRequestSender. The only constructor sets the callback to null.
 */
package app.telemetry;

public final class LoadTask implements Runnable {
  public final PeriodicTaskScheduler manager;
  public final String placementId;
  public final ConfigParams callback;
  public final boolean forceRefresh;

  public LoadTask(PeriodicTaskScheduler periodicTaskScheduler, String placementId, boolean forceRefresh) {
    this.manager = periodicTaskScheduler;
    this.placementId = placementId;
    this.callback = null;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public final void run() {
    PeriodicTaskScheduler manager = this.manager;
    String placementId = this.placementId;
    ConfigParams callback = this.callback;
    boolean forceRefresh = this.forceRefresh;
    // Nothing happens while the scheduler is stopped or already busy, so a run that sees a send in
    // progress does not start another.
    if (!manager.stopped.get() && !manager.busy.get()) {
      manager.timeStore.setPosition(manager.taskConfigs.get(placementId).maxEventAge);
      int pendingCount = manager.timeStore.size();
      int networkType = ConnectivityInfo.getNetworkType();
      // pick the limits for the current network type
      int batchSize = networkType != 1 ? manager.taskConfigs.get(placementId).mobileBatchSize : manager.taskConfigs.get(placementId).wifiBatchSize;
      long interval = networkType != 1 ? manager.taskConfigs.get(placementId).mobileInterval : manager.taskConfigs.get(placementId).wifiInterval;
      // A send is due when pending events reach the batch size, for example 50 pending with a
      // batch size of 50, or when either time check on the store passes.
      if (batchSize <= pendingCount || manager.timeStore.isPastTime(manager.taskConfigs.get(placementId).maxDelay) || manager.timeStore.isInRange(manager.taskConfigs.get(placementId).minEventCount, manager.taskConfigs.get(placementId).maxDelay)) {
        IntListResult payload = manager.dispatcher.getPayload();
        if (payload != null) {
          // The busy flag is set before the send starts, so later runs return early at the check
          // above.
          manager.busy.set(true);
          AdConfig2 config = manager.taskConfigs.get(placementId);
          RetryingRequestSender sender = RetryingRequestSender.getInstance();
          String url = config.url;
          // One more than maxRetries, so a maxRetries of 2 gives 3, which is passed as both count
          // arguments.
          int retryCount = config.maxRetries + 1;
          sender.sendWithRetry(payload, url, retryCount, retryCount, interval, callback, manager, forceRefresh);
        }
      }
    }
  }
}
