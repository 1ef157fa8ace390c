/*
 * Reports a click on the video to its listener as code 1. When the video view holds an ad session,
 * it also publishes an adUserInteraction event of type CLICK through that session's widget.
 */
package endcard.listeners;

import android.view.View;

import com.iab.omid.library.mintegral.adsession.video.InteractionType;
import com.mintegral.msdk.video.module.MintegralVideoView;

import app.ads.omid.OmidHelper;

import app.measurement.library.core.api.session.video.AdSession;
import app.measurement.library.core.api.json.JsonUtils;

import org.json.JSONObject;

/**
 * 视频Video点击事件监听类
 * */
public final class VideoClickListener implements View.OnClickListener {
    public final MintegralVideoView view;
    public VideoClickListener(MintegralVideoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.f.onNotify(1, "");

        // The listener is notified before this check, so it hears the click even when there is no
        // session.
        AdSession adSession = view.J;
        if (adSession != null) {
            InteractionType type = InteractionType.CLICK;

            OmidHelper.ensureNotNull(type, "InteractionType is null");
            OmidHelper.requireActive(adSession.stickerRefresher);
            final JSONObject data = new JSONObject();
            JsonUtils.put(data, "interactionType", type);
            adSession.stickerRefresher.widget.publish("adUserInteraction", data);
        }
    }
}
