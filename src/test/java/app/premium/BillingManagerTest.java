/*
 * Checks how BillingManager.isPremium judges owned purchases by their age. A monthly subscription
 * counts at 10 days but not at 40, a yearly one at 200 days but not at 400, and a one-time
 * purchase counts even at 1000 days. Each case swaps in a client whose a(String) returns fixed
 * lists, marks the manager connected and asks isPremium. The After step puts back the client that
 * was there first.
 */
package app.premium;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import e.d.a.a.SkuDetailsResponseListener;
import e.d.a.a.f_2;
import e.d.a.a.s;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * Milliseconds per day, 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** The store's answers, as a test sets them. */
    private static final class OwnedPurchases extends e.d.a.a.a {
        final List<f_2> inApp = new ArrayList<>();
        final List<f_2> subs = new ArrayList<>();

        @Override
        public f_2.a a(String skuType) {
            // Returns inApp for "inapp" and subs for any other type, so each case fills only the
            // list it needs.
            return new f_2.a(s.k, "inapp".equals(skuType) ? inApp : subs);
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        }
    }

    private static f_2 purchase(String productId, long daysAgo) throws Exception {
        long time = System.currentTimeMillis() - daysAgo * DAY;
        // purchaseTime is now minus daysAgo days; for example, 10 days gives now minus 864,000,000
        // ms.
        return new f_2("{\"productId\":\"" + productId + "\",\"purchaseTime\":" + time
                + ",\"purchaseState\":0,\"purchaseToken\":\"t\"}", "signature");
    }

    private e.d.a.a.a previousClient;

    private boolean premiumWith(OwnedPurchases owned) {
        BillingManager manager = BillingManager.getInstance();
        // Keeps only the client found before the first swap, so restore puts back the original and
        // not a test client.
        previousClient = previousClient == null ? manager.billingClient : previousClient;
        manager.billingClient = owned;
        manager.connected = true;
        return manager.isPremium();
    }

    @After
    public void restore() {
        BillingManager.getInstance().billingClient = previousClient;
        BillingManager.getInstance().connected = false;
    }

    @Test
    public void subscriptionsCountForTheirTermAndAOneTimePurchaseForever() throws Exception {
        OwnedPurchases monthly = new OwnedPurchases();
        monthly.subs.add(purchase("com.brilano.storymaker.monthly", 10));
        assertTrue(premiumWith(monthly));

        OwnedPurchases oldMonthly = new OwnedPurchases();
        oldMonthly.subs.add(purchase("com.brilano.storymaker.monthly", 40));
        assertFalse(premiumWith(oldMonthly));

        OwnedPurchases yearly = new OwnedPurchases();
        yearly.subs.add(purchase("com.brilano.storymaker.yearly", 200));
        assertTrue(premiumWith(yearly));

        OwnedPurchases oldYearly = new OwnedPurchases();
        oldYearly.subs.add(purchase("com.brilano.storymaker.yearly", 400));
        assertFalse(premiumWith(oldYearly));

        OwnedPurchases oneTime = new OwnedPurchases();
        oneTime.inApp.add(purchase("com.brilano.storymaker.onetime", 1000));
        assertTrue(premiumWith(oneTime));

        assertFalse(premiumWith(new OwnedPurchases()));
    }
}
