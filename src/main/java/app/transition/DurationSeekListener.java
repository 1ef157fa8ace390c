/*
 * Drives the transition-length seek bar: the shown and stored duration is the bar's progress plus
 * 200 ms. While the user drags, the activity shows a label that moves with the thumb; on release,
 * the label hides and the current transition gets the new duration.
 */
package app.transition;

import android.view.View;
import android.widget.SeekBar;

import app.storage2.AppUtils;
import app.transition2.TransitionBase;
import com.quatatro.common.transition.CustomTransitionActivity;

import app.ads.promo.Analytics;

public class DurationSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final CustomTransitionActivity activity;

  public DurationSeekListener(CustomTransitionActivity activity) {
    this.activity = activity;
  }

  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Fraction of the bar's full range, used to place the floating length label.
    float percent = progress / (float) seekBar.getMax();
    CustomTransitionActivity.moveLengthIndicator(activity, percent);


    // Whole seconds and one truncated tenth. Example: progress 1350 gives 1550 ms, which shows as
    // "1.5s".
    activity.lengthText.setText(
        String.format("%s.%ss", (activity.seekBar.getProgress() + 200) / 1000,
            ((activity.seekBar.getProgress() + 200) % 1000) / 100));
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {
    // The analytics event name depends on which editing mode is active.
    if (AppUtils.INSTANCE.isPveMode()) {
      Analytics.logEvent("pve_transition_duration");
    } else {
      Analytics.logEvent("slideshow_transition_duration");
    }
    activity.lengthLayout.setVisibility(View.VISIBLE);
    // Marks the activity as edited at the start of each drag, even if the value ends up unchanged.
    activity.transitionChanged = true;
  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {
    activity.lengthLayout.setVisibility(View.GONE);
    TransitionBase transitionBase = activity.getTransitionAt(activity.currentIndex);
    if (transitionBase != null) {
      // The +200 matches the offset used in the label; without a transition at currentIndex,
      // nothing is saved or refreshed.
      transitionBase.setTransitionDuration(seekBar.getProgress() + 200);
      activity.refreshRecorder();
    }
  }
}
