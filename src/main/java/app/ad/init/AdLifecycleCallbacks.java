/*
 * Counts started activities to keep a foreground flag, set on every start and cleared when stops
 * bring the count to zero. Only destroy and resume produce EventBus messages; pause just logs, and
 * create and save-state do nothing.
 */
package app.ad.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.message.ActivityDestroyedMessage;
import com.velsavan.ad.message.ActivityResumedMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs lifecycle events and passes destroyed and resumed messages to EventBus.getDefault().post. It also tracks
 * whether any activity is started.
 */
public class AdLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

  @Override public void onActivityCreated(Activity activity, Bundle bundle) {
  }

  @Override public void onActivityDestroyed(Activity activity) {
    LogTool.e("ZAD:Lifecycle ->", activity + " : onActivityDestroyed");
    EventBus.getDefault().post(new ActivityDestroyedMessage(activity));
  }

  @Override public void onActivityPaused(Activity activity) {
    LogTool.e("ZAD:Lifecycle ->", activity + " : " + activity.getClass().getName() + " : onActivityPaused");
  }

  @Override public void onActivityResumed(Activity activity) {
    LogTool.e("ZAD:Lifecycle ->", activity + " : " + activity.getClass().getName() + " : onActivityResumed");
    EventBus.getDefault().post(new ActivityResumedMessage(activity));
  }

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  // Number of started activities; when it drops to zero the app is in background.
  public int startedCount = 0;
  /**
   * Starts true, before any activity has started.
   */
  public boolean foreground = true;

  @Override
  public void onActivityStarted(Activity activity) {
    LogTool.e("ZAD:Lifecycle ->", activity + " : " + activity.getClass().getName() + " : onActivityStarted");
    // Two starts give 2; one stop leaves 1 and foreground stays true; the second stop reaches 0
    // and flips it to false.
    this.startedCount++;
    if (!this.foreground) {
      this.foreground = true;
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    LogTool.e("ZAD:Lifecycle ->", activity + " : " + activity.getClass().getName() + " : onActivityStopped");
    // Tested with <= 0 so a stop without a matching start, taking the count to -1, still reads as
    // background.
    if (--this.startedCount <= 0) {
      this.foreground = false;
      LogTool.e("ZAD:Lifecycle ->", "App was in background.");
    }
  }
}
