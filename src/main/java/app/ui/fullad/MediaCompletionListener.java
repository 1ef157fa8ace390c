/*
 * Forwards video completion to widget.p when it is set, then disables widget.i even when no
 * listener is set.
 */
package app.ui.fullad;

import android.media.MediaPlayer;

import com.vungle.warren.ui.view.FullAdWidget;

public class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final FullAdWidget widget;

    public MediaCompletionListener(FullAdWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (widget.p != null) {
            widget.p.onCompletion(mp);
        }
        widget.i.setEnabled(false);
    }

}
