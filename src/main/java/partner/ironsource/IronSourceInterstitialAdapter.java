package partner.ironsource;

import e.t.c.g1.g_2;

/**
 * Holds a fixed reference to the connector. No interface methods are declared in this class.
 */
public class IronSourceInterstitialAdapter implements g_2 {
    public final IronSourceAdManager connector;

    public IronSourceInterstitialAdapter(IronSourceAdManager connector) {
        this.connector = connector;
    }
}
