/*
 * Applies video events to the video view and the container view, then passes every event on to
 * BaseEventListener. Both views are required: if either is null, the constructor clears the
 * enabled flag, which skips this switch and the base dispatch alike. Cases 107, 112 and 115
 * therefore use the views without checks, while case 8 keeps its own null guards.
 */
package app.video.reporting;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.video.module.MintegralContainerView;
import com.mintegral.msdk.video.module.MintegralVideoView;

import app.sdk.core.reward.config.Reward;
import endcard.listeners.contract.EventListener;

/**
 * video事件监听类
 * */
public final class VideoEventListener extends BaseEventListener {

    public MintegralVideoView videoView;
    public MintegralContainerView containerView;
    public VideoEventListener(MintegralVideoView videoView,
                              MintegralContainerView containerView,
                              CampaignEx campaign,
                              Reward adConfig, com.mintegral.msdk.videocommon.download.a videoDownloadStatusCheck, String unitId, EventListener listener) {
        super(campaign, videoDownloadStatusCheck, adConfig, unitId, listener);
        this.videoView = videoView;
        this.containerView = containerView;
        if (this.videoView == null || this.containerView == null) {
            this.enabled = false;
        }
    }

    @Override
    public final void onNotify(int eventCode, Object properties) {
        if (this.enabled) {
            switch (eventCode) {
                case 8:
                    if (this.containerView != null) {
                        // Case 8 calls videoView.b() when containerView.d() is false and
                        // videoView.c() when it is true; with no container it falls back to b().
                        if (!this.containerView.d()) {
                            if (this.videoView != null) {
                                this.videoView.b();
                            }
                        } else if (this.videoView != null) {
                            this.videoView.c();
                        }
                    } else if (this.videoView != null) {
                        this.videoView.b();
                    }
                    break;
                case 107:
                    this.containerView.c(-1);
                    this.videoView.setCover(false);
                    this.videoView.a(1);
                    break;
                case 112:
                    this.videoView.setCover(true);
                    this.videoView.a(2);
                    break;
                case 115:
                    this.containerView.a(this.videoView.getBorderViewWidth(), this.videoView.getBorderViewHeight(), this.videoView.getBorderViewRadius());
                    break;
            }
        }
        // This call is outside the enabled check, so the parent always gets the event and applies
        // its own enabled test.
        super.onNotify(eventCode, properties);
    }
}
