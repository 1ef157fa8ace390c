/*
 * Reports impression, show, completion, error and close events for a campaign, then hands every
 * event to AbstractEventListener. Unlike the BaseEventListener subclasses, it has no enabled check
 * and no click handling.
 */
package app.video.reporting;

import com.mintegral.msdk.base.entity.CampaignEx;

import app.sdk.core.reward.config.Reward;
import endcard.listeners.contract.EventListener;

public final class FinishEventListener extends AbstractEventListener {
    public FinishEventListener(CampaignEx campaign, com.mintegral.msdk.videocommon.download.a v, Reward adConfig, String unitId, EventListener listener) {
        super(campaign, v, adConfig, unitId, listener);
    }

    @Override
    public final void onNotify(int eventCode, Object properties) {
        switch (eventCode) {
            case 100:
                reportImpression();
                reportShow();
                reportPlayState(2);
                break;
            case 109:
                reportCompletion(2);
                break;
            case 118:
                // The properties become the error message only when they are a String; anything
                // else, null included, is reported as an empty message. Code 118 reports kind 3
                // and code 119 reports kind 4.
                reportError(3, (properties!=null && properties instanceof String)?(String)properties:"");
                break;
            case 119:
                reportError(4, (properties!=null && properties instanceof String)?(String)properties:"");
                break;
            case 122:
                reportClose();
                break;
        }
        super.onNotify(eventCode, properties);
    }
}
