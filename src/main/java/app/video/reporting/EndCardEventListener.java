/*
 * Applies end-card events to the view components reached through the bridge, then passes the event
 * on to BaseEventListener for reporting and clicks. A null bridge clears the enabled flag in the
 * constructor, so the switch never dereferences it and the base class also skips its own dispatch.
 * Code 105 is consumed here: it is forwarded to the web component and rewritten to -1, so the base
 * class does not treat it as a click.
 */
package app.video.reporting;

import com.mintegral.msdk.base.entity.CampaignEx;

import e.u.a.s.a.WebViewHolder;
import e.u.a.s.a.factory.a;
import app.sdk.core.reward.config.Reward;
import endcard.listeners.contract.EventListener;

/**
 * EndCard面板事件监听类
 * */
public final class EndCardEventListener extends BaseEventListener {
    public a bridge;

    public EndCardEventListener(a bridge,
                                CampaignEx campaign,
                                Reward adConfig2,
                                com.mintegral.msdk.videocommon.download.a v,
                                String unitId,
                                EventListener listener) {
        super(campaign, v, adConfig2, unitId, listener);
        this.bridge = bridge;
        if (this.bridge == null) {
            this.enabled = false;
        }
    }
    @Override
    public final void onNotify(int eventCode, Object properties) {
        if (this.enabled) {
            switch (eventCode) {
                case 8:
                    // Code 8 resumes the video while the end card is hidden and pauses it while
                    // the end card is showing.
                    if (!this.bridge.getContainerComponent().isEndCardVisible()) {
                        this.bridge.getVideoComponent().resumeVideo();
                    } else {
                        this.bridge.getVideoComponent().pauseVideo();
                    }
                    break;
                case 105:
                    String url = properties.toString();
                    this.bridge.getWebComponent().notifyEvent(3, url);
                    // After the rewrite super receives -1, which matches no case in
                    // BaseEventListener, so the tracking and click handling for 105 are skipped.
                    eventCode = -1;
                    break;
                case 107:
                    this.bridge.getContainerComponent().updateState(-1);
                    this.bridge.getVideoComponent().setCover(false);
                    this.bridge.getVideoComponent().setMode(1);
                    break;
                case 112:
                    this.bridge.getVideoComponent().setCover(true);
                    this.bridge.getVideoComponent().setMode(2);
                    break;
                case 115:
                    WebViewHolder holder = this.bridge.getVideoComponent();
                    this.bridge.getContainerComponent().setBorder(holder.getBorderViewWidth(), holder.getBorderViewHeight(), holder.getBorderViewRadius());
                    break;
            }
        }
        // This call is outside the enabled check, so the parent chain always receives the event,
        // possibly rewritten, and applies its own enabled test.
        super.onNotify(eventCode, properties);
    }
}
