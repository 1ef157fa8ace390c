// Stand-in for Chartboost SDK 7.5 ChartboostDelegate (obfuscated name).
package e.i.a;

import com.chartboost.sdk.Model.CBError;

public abstract class b {
    /** Initialized. */
    public void a() {
    }

    /** Interstitial cached, displayed, clicked, dismissed, failed to load. */
    public void g(String location) {
    }

    public void h(String location) {
    }

    public void e(String location) {
    }

    public void i(String location) {
    }

    public void a(String location, CBError.CBImpressionError error) {
    }

    /** Interstitial closed. */
    public void b(String location) {
    }

    /** Rewarded video cached, displayed, clicked, completed, dismissed, failed to load. */
    public void j(String location) {
    }

    public void f(String location) {
    }

    public void c(String location) {
    }

    public void a(String location, int reward) {
    }

    public void a(String location) {
    }

    public void b(String location, CBError.CBImpressionError error) {
    }

    /** Rewarded video closed. */
    public void d(String location) {
    }
}
