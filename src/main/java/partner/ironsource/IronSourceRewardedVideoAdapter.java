/*
 * Bridges rewarded-video SDK events to IronSourceRewardedVideoManager, which resolves each
 * instance id to its ad instance.
 */
package partner.ironsource;

import ad.mediation.sdk.logger.SmashError;
import e.t.c.g1.h_2;

/**
 * Holds a fixed reference to the connector and hands it each SDK callback by instance id.
 */
public class IronSourceRewardedVideoAdapter implements h_2 {
    public final IronSourceRewardedVideoManager connector;

    public IronSourceRewardedVideoAdapter(IronSourceRewardedVideoManager connector) {
        this.connector = connector;
    }

    @Override
    public void onRewardedVideoAdLoadSuccess(String instanceId) {
        connector.onAdLoadSucceed(instanceId);
    }

    @Override
    public void onRewardedVideoAdLoadFailed(String instanceId, SmashError error) {
        // String.valueOf turns the error into text, so a null error arrives as "null".
        connector.onAdLoadFailed(instanceId, String.valueOf(error));
    }

    @Override
    public void onRewardedVideoAdOpened(String instanceId) {
        connector.onAdOpened(instanceId);
    }

    @Override
    public void onRewardedVideoAdShowFailed(String instanceId, SmashError error) {
        // The show error is dropped; only the instance id reaches onAdOpenFailed.
        connector.onAdOpenFailed(instanceId);
    }

    @Override
    public void onRewardedVideoAdRewarded(String instanceId) {
        // Reward and close are forwarded as separate events, and nothing here enforces an order
        // between them.
        connector.onAdRewarded(instanceId);
    }

    @Override
    public void onRewardedVideoAdClosed(String instanceId) {
        connector.onAdClosed(instanceId);
    }
}
