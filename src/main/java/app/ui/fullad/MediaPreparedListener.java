/*
 * When the video is prepared, seeks to the widget's stored q_2 position, forwards the event to
 * widget.n when it is set, and then shows widget.i.
 */
package app.ui.fullad;

import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;

import com.vungle.warren.ui.view.FullAdWidget;

public class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final FullAdWidget widget;

    public MediaPreparedListener(FullAdWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // SEEK_CLOSEST needs API 26, so on older devices this listener does no seek.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mp.seekTo(widget.q_2, MediaPlayer.SEEK_CLOSEST);
        }
        if (widget.n != null) {
            widget.n.onPrepared(mp);
        }

        widget.i.setVisibility(View.VISIBLE);
    }
}
