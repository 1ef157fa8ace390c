/*
 * Base for one export stage; a stage reports completion by calling notifyListener, and the chain
 * uses that call to start the next stage.
 */
package app.video.export;

import com.brilano.storymaker.models.MyVideo;

public abstract class ExportStep {

  public StepListener listener;

  /**
   * Does nothing and never notifies, so a subclass that does not override it leaves the chain
   * waiting.
   */
  public void process(final MyVideo video, final String audioPath) {}

  public void notifyListener(final Exception error, final MyVideo video,
                             final String audioPath) {
    if (listener != null) {
      listener.onStepDone(this, error, video, audioPath);
    }
  }
}
