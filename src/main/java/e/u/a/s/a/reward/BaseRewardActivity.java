/*
 * Drives the creation of a reward video screen. onCreate checks the intent, inflates a layout
 * chosen at runtime, asks the subclass to bind its views, and only then sets viewsReady and calls
 * onViewsReady. Each failed check logs through logger and finishes the activity. A throw anywhere
 * in the sequence goes to onError with code 0, followed by finish.
 */
package e.u.a.s.a.reward;

import android.content.Intent;
import android.os.Bundle;

import com.mintegral.msdk.reward.player.MTGRewardVideoActivity;

import app.storage2.AppUtils;
import app.util.text.format.LogMessageBuilder;

public abstract class BaseRewardActivity extends ComponentActivity {
  /**
   * Defaults to a logger that discards messages, so the failure reasons above stay silent unless
   * it is replaced.
   */
  public Logger logger = new Logger.NoopLogger();
  /**
   * The content of the Activity have been created.
   */
  public boolean viewsReady = false;

  public interface Logger {
    void log(String message);

    class NoopLogger implements Logger {
      @Override
      public void log(String message) {

      }
    }
  }

  public abstract boolean isValidIntent(Intent intent);

  public abstract boolean initViews();

  public abstract void onViewsReady();

  /**
   * @param reasonCode int: -3 JS bridge connect timeout, -1 WebView load timeout, 0 onCreate error
   * @param reasonMsg  Descriptive message
   */
  public abstract void onError(int reasonCode, String reasonMsg);

  @Override public void onCreate(Bundle savedInstanceState) {
    try {
      super.onCreate(savedInstanceState);
      if (isValidIntent(getIntent())) {
        int viewLayout = initLayout();
        // A non-positive id is treated as a missing layout resource.
        if (viewLayout <= 0) {
          logger.log("not found resource");
          finish();
        } else {
          //noinspection ResourceType
          setContentView(viewLayout);
          if (!initViews()) {
            logger.log("not found View IDS");
            finish();
          } else {
            viewsReady = true;
            onViewsReady();
          }
        }
      } else {
        logger.log("data error");
        finish();
      }
    } catch (Throwable t) {
      onError(0, LogMessageBuilder.newBuilderWith("onCreate error.").append(t.getMessage()).toString());
      finish();
    }
  }

  private int initLayout() {
    // The class assumes it is an MTGRewardVideoActivity. If not, this cast throws inside
    // onCreate's try and ends in onError(0). Its B flag picks the transparent template over the
    // plain one.
    MTGRewardVideoActivity activity = (MTGRewardVideoActivity) this;
    if (activity.B) {
      return AppUtils.CollectionUtils.getIdentifier(
          activity.getApplicationContext(), "mintegral_reward_activity_video_templete_transparent",
          "layout");
    } else {
      return AppUtils.CollectionUtils.getIdentifier(activity.getApplicationContext(),
          "mintegral_reward_activity_video_templete", "layout");
    }
  }
}
