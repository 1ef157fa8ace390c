/*
 * Reports video viewability to a Moat ReactiveVideoTracker: it dispatches a stop event at the
 * video's position and relays mute changes as player volume. Both calls do nothing while started
 * is false, and tracker must be set before started becomes true.
 */
package app.tracking;

import android.util.Log;
import android.util.Pair;
import android.widget.VideoView;

import com.moat.analytics.mobile.vng.MoatAdEvent;
import com.moat.analytics.mobile.vng.MoatAdEventType;
import com.moat.analytics.mobile.vng.ReactiveVideoTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class MoatVideoTracker implements Tracker {
    public ReactiveVideoTracker tracker;
    public VideoView videoView;
    public boolean started;
    public Map<String, String> metadata = new HashMap<>();
    public Queue<Pair<Integer, MoatAdEventType>> pendingEvents;
    public boolean debug;

    public MoatVideoTracker(VideoView videoView, boolean debug) {
        this.debug = debug;
        this.videoView = videoView;
    }

    public void stopViewability() {
        if (started) {
            // Stays 0 when videoView is null, so the stop event then reports position 0.
            int videoDuration = 0;
            if (videoView != null) {
                // The current playback position in milliseconds, not the full length of the video.
                videoDuration = videoView.getCurrentPosition();
            }
            Log.d("d", "stopViewabilityTracker: " + videoDuration);

            tracker.dispatchEvent(new MoatAdEvent(MoatAdEventType.AD_EVT_STOPPED, videoDuration));
            // Runs after the stopped event is dispatched, so the event goes out before tracking
            // ends.
            tracker.stopTracking();
            Log.d("d", "stopViewabilityTracker: Success !!");
        }
    }

    public void setMuted(boolean isMuted) {
        if (started) {
            Log.d("d", "setPlayerVolume muted: " + isMuted);
            if (isMuted) {
                // Only the two volume constants are sent.
                tracker.setPlayerVolume(MoatAdEvent.VOLUME_MUTED);
            } else {
                tracker.setPlayerVolume(MoatAdEvent.VOLUME_UNMUTED);
            }
        }
    }
}
