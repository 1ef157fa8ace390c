/*
 * Receives, on the main thread, whether a remux finished.
 */
package app.video.extract;

public interface RemuxCallback {

  void onResult(boolean success);
}
