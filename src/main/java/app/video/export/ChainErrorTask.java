/*
 * Runs on the main thread, posted through the chain's handler, and hands a chain's final outcome
 * to the chain's own listener; the error is null when the chain finished normally.
 */
package app.video.export;

import com.brilano.storymaker.models.MyVideo;

public class ChainErrorTask implements Runnable {
  public final ExportChain chain;
  public final Exception error;
  public final MyVideo video;
  public final String path;

  public ChainErrorTask(final ExportChain chain, final Exception error, final MyVideo video,
                        final String path) {
    this.chain = chain;
    this.error = error;
    this.video = video;
    this.path = path;
  }

  @Override
  public void run() {
    // A cancelled chain delivers nothing, so its listener is never called.
    if (chain.cancelled.get()) return;

    // Deliver straight to the chain's listener on the main thread.
    StepListener listener = chain.listener;
    if (listener != null) {
      listener.onStepDone(chain, error, video, path);
    }
  }
}
