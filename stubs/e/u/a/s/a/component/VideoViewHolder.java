// Stand-in for the Mintegral SDK's template video component over its view (e.u.a.s.a.component).
package e.u.a.s.a.component;

import com.mintegral.msdk.video.module.MintegralVideoView;

import e.u.a.s.a.WebViewHolder;

public class VideoViewHolder implements WebViewHolder {
    public final MintegralVideoView view;

    public VideoViewHolder(MintegralVideoView view) {
        this.view = view;
    }

    @Override
    public void resumeVideo() {
        view.b();
    }

    @Override
    public void pauseVideo() {
        view.c();
    }

    @Override
    public void setCover(boolean cover) {
        view.setCover(cover);
    }

    @Override
    public void setMode(int mode) {
        view.a(mode);
    }

    @Override
    public int getBorderViewWidth() {
        return view.getBorderViewWidth();
    }

    @Override
    public int getBorderViewHeight() {
        return view.getBorderViewHeight();
    }

    @Override
    public int getBorderViewRadius() {
        return view.getBorderViewRadius();
    }
}
