/*
 * Runs the chain's next step on the chain executor and turns any thrown exception into an error
 * posted to the main thread.
 */
package app.video.export;

import com.brilano.storymaker.models.MyVideo;

public class StepRunnable implements Runnable {

  public final ExportChain chain;
  public final MyVideo video;
  public final String path;

  public StepRunnable(ExportChain chain, MyVideo video, String path) {
    this.chain = chain;
    this.video = video;
    this.path = path;
  }

  @Override
  public void run() {
    if (chain.cancelled.get()) return;

    try {
      // An empty list throws here, and that is reported as an error like any step failure.
      ExportStep step = chain.steps.remove(0);
      step.process(video, path);
    } catch (Exception e) {
      chain.handler.post(new ChainErrorTask(chain, e, video, path));
    }
  }
}
