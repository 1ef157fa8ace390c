/*
 * Forwards every event code to widget and keeps per-show state in public fields: playState,
 * completed, impressionSent and progressCount. Subclasses call the report methods as events
 * arrive. Of these, only reportShow, reportError, reportClose and the first progress report reach
 * showCallback, and each is skipped while showCallback is null.
 */
package app.video.reporting;

import app.ads.sdk.ad.callback.AdShowCallback;
import app.sdk.core.reward.config.Reward;
import endcard.listeners.contract.EventListener;

import com.mintegral.msdk.base.entity.CampaignEx;

/**
 * Base of the reporting listeners: passes every event on to the next listener (widget) and
 * reports the ad's show, completion, errors and close to the show callback.
 */
public abstract class AbstractEventListener implements EventListener {
    public boolean enabled;
    public CampaignEx campaign;
    public com.mintegral.msdk.videocommon.download.a download;
    public Reward reward;
    public String tag;
    public EventListener widget;
    /** Where the show is reported; set by the activity that shows the ad. */
    public AdShowCallback showCallback;
    public int playState;
    public boolean completed;
    public boolean impressionSent;
    /** Progress updates (event 15) of the current play. */
    public int progressCount;

    public AbstractEventListener(CampaignEx campaign, com.mintegral.msdk.videocommon.download.a download,
                                 Reward reward, String tag, EventListener widget) {
        this.campaign = campaign;
        this.download = download;
        this.reward = reward;
        this.tag = tag;
        this.widget = widget;
        // True only when a campaign was given.
        this.enabled = campaign != null;
    }

    @Override
    public void onNotify(int eventCode, Object properties) {
        if (widget != null) {
            widget.onNotify(eventCode, properties);
        }
    }

    public void reportImpression() {
        // Only marks the impression; fireStartTrackers reads the flag so it does not repeat.
        impressionSent = true;
    }

    public void reportShow() {
        if (showCallback != null) {
            showCallback.onAdShown();
        }
    }

    /** 1 played to the end, 2 stopped before it. */
    public void reportPlayState(int state) {
        playState = state;
    }

    /** 1 watched to the end (the reward is earned), 2 not. */
    public void reportCompletion(int state) {
        // Any state other than 1 counts as not completed; reportClose passes this flag to
        // onAdClose with the reward.
        completed = state == 1;
    }

    public void reportError(int code, String message) {
        if (showCallback != null) {
            // For example code 12 and message x give the text 12: x.
            showCallback.onVideoErrorForward(code + ": " + message);
        }
    }

    public void reportClose() {
        if (showCallback != null) {
            showCallback.onAdClose(completed, reward);
        }
    }

    /** The url the video failed to play from (event 12), reported as a video error. */
    public void applyCampaignUrl(String url) {
        reportError(12, url);
    }

    /** Reports the impression and the show once, before the first event that needs them. */
    public void fireStartTrackers() {
        // reportImpression sets impressionSent, so a second call reports nothing and onAdShown
        // fires at most once per listener.
        if (!impressionSent) {
            reportImpression();
            reportShow();
        }
    }

    /** The play stopped before its end. */
    public void stopProgressTimer() {
        reportPlayState(2);
    }

    /** The next progress update starts a new play. */
    public void resetProgress() {
        progressCount = 0;
    }

    /** The video's download state is no longer needed. */
    public void releaseResources() {
        download = null;
    }

    public void updateProgress() {
        // Must run before reportProgress for a start to be seen: after resetProgress, one
        // updateProgress makes the count 1, and reportProgress then reports the start.
        progressCount++;
    }

    /** The first progress update of a play reports that the video started. */
    public void reportProgress() {
        // Only a count of exactly 1 reports, so later updates of the same play stay silent until
        // resetProgress.
        if (progressCount == 1 && showCallback != null) {
            showCallback.onVideoStarted(tag);
        }
    }
}
