/*
 * Turns a click on the VAST end card into code 108 on the view's listener f, passing the string
 * form of the view's f() result.
 */
package endcard.listeners;

import android.view.View;

import com.mintegral.msdk.video.module.MintegralBaseView;
import com.mintegral.msdk.video.module.MintegralVastEndCardView;

import app.sdk.core.widget.BaseClickListener;

/**
 * 点击VastEndCard面板的事件处理
 * */
public final class VastEndCardClickHandler extends BaseClickListener {
    public final MintegralVastEndCardView view;

    public VastEndCardClickHandler(MintegralVastEndCardView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onCtaClick(View v) {
        MintegralBaseView view = this.view;
        view.f.onNotify(108, view.f().toString());
    }
}
