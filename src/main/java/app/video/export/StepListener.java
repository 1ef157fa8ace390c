/*
 * Callback a step uses to report its error or result, along with the audio path.
 */
package app.video.export;

import com.brilano.storymaker.models.MyVideo;

public interface StepListener {

  void onStepDone(ExportStep step, Exception error, MyVideo result, String audioPath);
}
