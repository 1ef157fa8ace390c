/*
 * Wraps a ResultListener and a fixed outcome, duration and count so the callback can be handed to
 * an executor as a Runnable.
 */
package app.network;

public class ListenerNotifier implements Runnable {
   public final boolean finished;
   public final ResultListener listener;
   public final int pendingCount;
   public final int elapsedMs;

   public ListenerNotifier(ResultListener listener, boolean finished, int elapsedMs, int pendingCount) {
      this.listener = listener;
      this.finished = finished;
      this.elapsedMs = elapsedMs;
      this.pendingCount = pendingCount;
   }

   @Override
   public void run() {
      // Passes the values captured at construction, not any later state of the request that built
      // this.
      this.listener.onResult(this.finished, this.elapsedMs, this.pendingCount);
   }
}
