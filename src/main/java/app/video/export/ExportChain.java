/*
 * Runs export steps one at a time on a single background thread and reports the final outcome on
 * the main thread.
 */
package app.video.export;

import android.os.Handler;
import android.os.Looper;

import com.brilano.storymaker.models.MyVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExportChain extends ExportStep implements StepListener {

  /**
   * StepRunnable takes steps from the front of this list, so they run in insertion order.
   */
  public List<ExportStep> steps = new ArrayList<>();
  public Handler handler = new Handler(Looper.getMainLooper());

  public AtomicBoolean cancelled = new AtomicBoolean(false);
  public ExecutorService executor = Executors.newSingleThreadExecutor();

  @Override
  public void onStepDone(ExportStep step, Exception error, MyVideo result, String path) {
    // Any step error ends the chain at once, and the remaining steps are skipped.
    if (error != null) {
      handler.post(new ChainErrorTask(this, error, result, path));
    } else {
      // Steps are removed before they run, so an empty list here means the last step has just
      // finished.
      if (steps.size() == 0) {
        notifyListener(null, result, path);
      } else {
        if (!cancelled.get()) {
          executor.submit(new StepRunnable(this, result, path));
        }
      }
    }
  }

  @Override
  public void process(final MyVideo video, final String audioPath) {
    executor.submit(new StepRunnable(this, video, audioPath));
  }

  @Override
  public void notifyListener(final Exception error, final MyVideo video,
                             final String audioPath) {
    // Overrides the base method to post to the main thread instead of calling the listener
    // directly; ChainErrorTask carries successes too.
    handler.post(new ChainErrorTask(this, error, video, audioPath));
  }
}
