/*
 * Click listener that passes every click to the end-card view's m() method, whichever view was
 * clicked.
 */
package endcard.listeners;

import android.view.View;

import com.mintegral.msdk.video.module.MintegralH5EndCardView;

public final class EndCardCloseClickListener implements View.OnClickListener {
    public final MintegralH5EndCardView view;

    public EndCardCloseClickListener(MintegralH5EndCardView view) {
        this.view = view;
    }
    @Override
    public final void onClick(View v) {
        view.m();
    }
}
