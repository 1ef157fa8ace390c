// Stand-in for Play Billing's BillingClientStateListener (here under its obfuscated name e.d.a.a.c_2).
package e.d.a.a;

public interface c_2 {
    /** onBillingSetupFinished. */
    void a(e_2 billingResult);

    /** onBillingServiceDisconnected. */
    void a();
}
