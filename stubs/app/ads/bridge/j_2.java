// Stand-in for the AdColony SDK 4.x AdColonyInterstitialListener (obfuscated name).
package app.ads.bridge;

/**
 * Only the fill, no-fill, open, close and click callbacks exist here; AdColonyInterstitialListener
 * also has onExpiring and onLeftApplication, which this stub can never deliver.
 */
public abstract class j_2 {
    /** Request filled. */
    public abstract void d(i_2 ad);

    /** Request not filled. */
    public void a(n_2 zone) {
    }

    /** Opened. */
    public void c(i_2 ad) {
    }

    /** Closed. */
    public void b(i_2 ad) {
    }

    /** Clicked. */
    public void a(i_2 ad) {
    }
}
