/*
 * Seek bar listener for the story scale control. Each progress change checks again, 16 ms later,
 * whether the bar should stay enabled, based on whether the activity is busy. The final progress
 * value is passed to the story layout.
 */
package app.story;

import com.brilano.storymaker.views.story.StoryActivity;
import com.brilano.storymaker.widgets.bubble.BubbleSeekBar;

public class StoryBubbleListener implements BubbleSeekBar.SeekBarListener {

    public final StoryActivity activity;

    public StoryBubbleListener(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar seekBar, int progress, float progressFloat) {
    }

    @Override
    public void onProgressChanged(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        activity.scaleSeekBar.postDelayed(() -> activity.scaleSeekBar.setEnabled(!activity.isBusy()), 16);
    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        activity.storyLayout.setProgress(progress);
    }
}
