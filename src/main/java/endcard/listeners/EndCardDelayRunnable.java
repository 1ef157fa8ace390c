/*
 * Runnable that calls MintegralH5EndCardView.a with the view, the delay converted from seconds to
 * milliseconds, and the flag true. For example, 3 seconds becomes 3000.
 */
package endcard.listeners;

import com.mintegral.msdk.video.module.MintegralH5EndCardView;

public final class EndCardDelayRunnable implements Runnable {
    public final MintegralH5EndCardView view;
    public final int delaySeconds;

    public EndCardDelayRunnable(MintegralH5EndCardView view, int delaySeconds) {
        this.view = view;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public final void run() {
        MintegralH5EndCardView.a(view, delaySeconds * 1000, true);
    }
}
