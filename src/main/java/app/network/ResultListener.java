/*
 * Callback receiving success, elapsed milliseconds and an attempt count.
 */
package app.network;

public interface ResultListener {
   void onResult(boolean success, int durationMs, int attemptCount);
}
