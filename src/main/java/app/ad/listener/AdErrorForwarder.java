package app.ad.listener;

import app.ads.sdk.ad.callback.AdShowCallback;
import e.u.a.s.a.reward.BaseRewardActivity;

/**
 * Every logged message is sent to the callback as a load failure.
 */
public final class AdErrorForwarder extends BaseRewardActivity.Logger.NoopLogger {
    public AdShowCallback callback;

    public AdErrorForwarder(AdShowCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void log(String s) {
        if (callback != null) {
            callback.onAdLoadFailed(s);
        }
    }
}
