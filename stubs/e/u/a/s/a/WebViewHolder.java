// Stand-in for the Mintegral SDK's template video component (e.u.a.s.a, a part of com.mintegral.msdk).
package e.u.a.s.a;

public interface WebViewHolder {
    void resumeVideo();

    void pauseVideo();

    void setCover(boolean cover);

    void setMode(int mode);

    int getBorderViewWidth();

    int getBorderViewHeight();

    int getBorderViewRadius();
}
