/*
 * Play-track listener bound to a trim activity; it only stores the activity and overrides no
 * callbacks.
 */
package app.trim.listener;

import com.brilano.storymaker.views.story.trim.TrimActivity;
import com.brilano.storymaker.widgets.PlayTrackView;

public class TrimPlayTrackListener implements PlayTrackView.OnPlayTrackListener {
    public final TrimActivity activity;

    public TrimPlayTrackListener(TrimActivity activity) {
        this.activity = activity;
    }
}
