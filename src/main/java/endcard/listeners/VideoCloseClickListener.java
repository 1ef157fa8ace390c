/*
 * Click listener that hands every click to the static MintegralVideoView.a, together with its
 * video view.
 */
package endcard.listeners;

import android.view.View;

import com.mintegral.msdk.video.module.MintegralVideoView;

public final class VideoCloseClickListener implements View.OnClickListener {

    public final MintegralVideoView view;

    public VideoCloseClickListener(MintegralVideoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        MintegralVideoView.a(view);
    }
}
