/*
 * Runnable that makes the end card's close control visible unless view.D is set, and sets view.y
 * to true in either case.
 */
package endcard.listeners;

import android.view.View;

import com.mintegral.msdk.video.module.MintegralH5EndCardView;

public final class EndCardShowRunnable implements Runnable {
    public final MintegralH5EndCardView view;

    public EndCardShowRunnable(MintegralH5EndCardView view) {
        this.view = view;
    }
    @Override
    public final void run() {
        MintegralH5EndCardView view = this.view;
        if (!view.D) {
            view.setCloseVisible(View.VISIBLE);
        }
        this.view.y = true;
    }
}
