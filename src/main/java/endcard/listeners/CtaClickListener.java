/*
 * Forwards a CTA button click to the view's listener as code 105, with a JSON object holding the
 * click type the view reports.
 */
package endcard.listeners;

import android.view.View;

import com.mintegral.msdk.video.module.MintegralClickCTAView;

import app.sdk.core.base.common.ApiConstants;
import app.sdk.core.widget.BaseClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理点击CTA按钮事件监听类
 * */
public final class CtaClickListener extends BaseClickListener {
    public final MintegralClickCTAView view;

    public CtaClickListener(MintegralClickCTAView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onCtaClick(View view) {
        JSONObject properties = null;
        try {
            properties = new JSONObject();
            properties.put(ApiConstants.CLICK_TYPE, this.view.f());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.view.f.onNotify(105, properties);
    }
}
