/*
 * Click listener that reports code 104 with an empty string to the end-card view's listener f,
 * whichever view was clicked.
 */
package endcard.listeners;

import android.view.View;

import com.mintegral.msdk.video.module.MintegralVastEndCardView;

/**
 * 处理VastEndCard面板上的点击事件
 * */
public final class VastEndCardClickListener implements View.OnClickListener {
    public final MintegralVastEndCardView view;
    public VastEndCardClickListener(MintegralVastEndCardView view) {
        this.view = view;
    }
    @Override
    public final void onClick(View v) {
        view.f.onNotify(104, "");
    }
}
