/*
 * Builds and starts an export chain of an optional audio merge followed by a save, and reports
 * through ExportCallback.
 */
package app.video.export;

import android.text.TextUtils;

import com.brilano.storymaker.models.MyVideo;

public class ExportManager {
  public ExportCallback callback;
  public ExportChain chain;
  public String audioPath;

  public ExportManager(final ExportCallback callback) {
    this.callback = callback;
  }

  /**
   * onStart fires even on the early return below, which then reports a failed result.
   */
  public void start(String path, MyVideo video) {
    callback.onStart();
    if (TextUtils.isEmpty(path) || video == null) {
      callback.onResult(false, null);
      return;
    }
    audioPath = path;

    chain = new ExportChain();
    // Runs on the main thread through ChainErrorTask; clearing chain drops the reference once the
    // export has ended.
    chain.listener = (step, error, result, audioPath) -> {
      chain = null;
      if (error != null) {
        error.printStackTrace();
        callback.onResult(false, null);
      } else {
        callback.onResult(true, result);
      }
    };

    if (!TextUtils.isEmpty(audioPath)) {
      // Added before the save step, so the save receives the merged file.
      ExportStep mergeStep = new MergeAudioStep();
      chain.steps.add(mergeStep);
      mergeStep.listener = chain;
    }

    // The chain works on a fresh MyVideo built from the source file path, not on the caller's
    // object.
    MyVideo result = new MyVideo(video.getVideoFilePath(), null);
    ExportStep saveStep = new SaveVideoStep();
    chain.steps.add(saveStep);
    saveStep.listener = chain;
    chain.process(result, audioPath);
  }
}
