/*
 * Bridges interstitial SDK events to IronSourceAdManager, which resolves each instance id to its
 * ad instance.
 */
package partner.ironsource;

import ad.mediation.sdk.logger.SmashError;
import e.t.c.g1.g_2;

/**
 * Holds a fixed reference to the connector and hands it each SDK callback by instance id.
 */
public class IronSourceInterstitialAdapter implements g_2 {
    public final IronSourceAdManager connector;

    public IronSourceInterstitialAdapter(IronSourceAdManager connector) {
        this.connector = connector;
    }

    @Override
    public void onInterstitialAdReady(String instanceId) {
        connector.onAdLoadSucceed(instanceId);
    }

    @Override
    public void onInterstitialAdLoadFailed(String instanceId, SmashError error) {
        // String.valueOf turns the error into text, so a null error arrives as "null".
        connector.onAdLoadFailed(instanceId, String.valueOf(error));
    }

    @Override
    public void onInterstitialAdOpened(String instanceId) {
        connector.onAdOpened(instanceId);
    }

    @Override
    public void onInterstitialAdClosed(String instanceId) {
        connector.onAdClosed(instanceId);
    }

    @Override
    public void onInterstitialAdShowFailed(String instanceId, SmashError error) {
        // The show error is dropped; only the instance id reaches onAdOpenFailed.
        connector.onAdOpenFailed(instanceId);
    }
}
