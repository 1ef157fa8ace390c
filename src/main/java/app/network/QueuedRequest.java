/*
 * Tracks one request among a group that shares an active-request counter and a single listener
 * slot. Each construction raises the shared counter. Each dispatch lowers it, and the group's
 * listener is notified on the given executor when the count reaches zero or when a request fails.
 */
package app.network;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.core.Session;

public class QueuedRequest implements Comparable {
   public final String label;
   public final String tag;
   public final Session session;
   public final long startNanos;
   public final AtomicInteger attemptCount;
   public final AtomicReference<ResultListener> listenerRef;
   public final int priority;
   public final AtomicInteger activeCount;
   public final String key;

   public QueuedRequest(Session session, int priority, String key, String label, String tag, AtomicInteger activeCount, AtomicReference<ResultListener> listenerRef, long startNanos, AtomicInteger attemptCount) {
      this.session = session;
      this.priority = priority;
      this.key = key;
      this.label = label;
      this.tag = tag;
      this.activeCount = activeCount;
      this.listenerRef = listenerRef;
      this.startNanos = startNanos;
      this.attemptCount = attemptCount;
      // Counting here pairs with the decrement in dispatch, so each request must be dispatched
      // exactly once for the count to reach zero.
      activeCount.incrementAndGet();
   }

   // the listener fires once: when the last active request ends, or at once when success is false
   public void dispatch(Executor executor, boolean success) {
      if (this.activeCount.decrementAndGet() == 0 || !success) {
         // Clearing the shared slot atomically makes the listener fire at most once per group. For
         // example, with three requests, a failure in the second fires false at count 1, and the
         // third's later drop to 0 finds null and does nothing.
         ResultListener listener = this.listenerRef.getAndSet(null);
         if (listener != null) {
            TimeUnit unit = TimeUnit.NANOSECONDS;
            if (this.session == null) {
               throw null;
            }

            // The elapsed time is measured from the caller-supplied start, and the attempt count
            // is read when the listener is queued.
            int elapsedMs = (int)unit.toMillis(System.nanoTime() - this.startNanos);
            executor.execute(new ListenerNotifier(listener, success, elapsedMs, this.attemptCount.get()));
         }
      }
   }

   @Override
   public int compareTo(Object other) {
      QueuedRequest request = (QueuedRequest)other;
      // Lower priority sorts first; priorities 1 and 3 compare as -2.
      return this.priority - request.priority;
   }


}
