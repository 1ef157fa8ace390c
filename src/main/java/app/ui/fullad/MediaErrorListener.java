/*
 * Forwards media errors to widget.o and returns its result; with no listener it returns false, so
 * MediaPlayer treats the error as unhandled and calls the completion listener.
 */
package app.ui.fullad;

import android.media.MediaPlayer;

import com.vungle.warren.ui.view.FullAdWidget;

public class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final FullAdWidget widget;

    public MediaErrorListener(FullAdWidget widget) {
        this.widget = widget;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (widget.o != null) {
            return widget.o.onError(mp, what, extra);
        }
        return false;
    }
}
