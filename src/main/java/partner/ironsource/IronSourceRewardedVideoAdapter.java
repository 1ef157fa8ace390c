package partner.ironsource;

import e.t.c.g1.h_2;

/**
 * Holds a fixed reference to the connector. No interface methods are declared in this class.
 */
public class IronSourceRewardedVideoAdapter implements h_2 {
    public final IronSourceRewardedVideoManager connector;

    public IronSourceRewardedVideoAdapter(IronSourceRewardedVideoManager connector) {
        this.connector = connector;
    }
}
