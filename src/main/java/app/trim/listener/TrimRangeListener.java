/*
 * Turns a range picked on the music trim view into the activity's start and end times. It then
 * updates both positions and restarts playback.
 */
package app.trim.listener;

import com.brilano.storymaker.views.story.trim.TrimActivity;
import com.brilano.storymaker.widgets.MusicTrimView;

public class TrimRangeListener implements MusicTrimView.OnChangedListener {
    public final TrimActivity activity;

    public TrimRangeListener(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(float start, float end) {
        float total = activity.musicTrimView.totalDuration;
        // With a total of 10000, start 0.2 and end 0.25 give 2000 and 2500; the 500 gap is too
        // short, so endTime becomes 3000.
        activity.startTime = (int) (total * start);
        activity.endTime = (int) (total * end);
        // keep the trimmed range at least one second long
        if (activity.endTime - activity.startTime < 1000) {
            activity.endTime = activity.startTime + 1000;
        }
        activity.updateEndPosition();
        // The end position is updated before the start position, and playback restarts only after
        // both are updated.
        activity.updateStartPosition();
        activity.startPlay();
    }
}
