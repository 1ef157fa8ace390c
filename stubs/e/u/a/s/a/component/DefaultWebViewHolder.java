// Stand-in for the Mintegral SDK's template video component without a video view (e.u.a.s.a.component).
package e.u.a.s.a.component;

import e.u.a.s.a.WebViewHolder;

public class DefaultWebViewHolder implements WebViewHolder {
    @Override
    public void resumeVideo() {
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void setCover(boolean cover) {
    }

    @Override
    public void setMode(int mode) {
    }

    @Override
    public int getBorderViewWidth() {
        return 0;
    }

    @Override
    public int getBorderViewHeight() {
        return 0;
    }

    @Override
    public int getBorderViewRadius() {
        return 0;
    }
}
