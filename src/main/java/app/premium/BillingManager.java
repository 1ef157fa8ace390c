/*
 * Keeps one shared billing client for the app, connects it to the Play Store billing service,
 * starts purchase flows and decides whether the user holds an active purchase. startConnection
 * must run first: it builds the client around purchaseUpdateListener, binds the service and sets
 * connected when setup reports code 0, and hasActivePurchases answers false until then.
 * launchBillingFlow records the calling activity, checks the first offered item against the
 * client's capability flags, requests a buy intent with a 5000 ms limit and opens
 * ProxyBillingActivity with it. Purchase updates come back through purchaseUpdateListener, which
 * hands each purchase to ProActivity.verifyPurchase using the activity stored by the last launch.
 */
package app.premium;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.gson.Gson;
import com.brilano.storymaker.models.PurchaseOriginal;
import com.brilano.storymaker.views.pro.ProActivity;

import e.d.a.a.a;
import e.d.a.a.c_2;
import e.d.a.a.d_2;
import e.d.a.a.e_2;
import e.d.a.a.f_2;
import e.d.a.a.h_2;
import e.d.a.a.i_2;
import e.d.a.a.k_2;
import e.d.a.a.l_2;
import e.d.a.a.n_2;
import e.d.a.a.v;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.storage2.AppUtils;

import okhttp3.MediaType;

/**
 * Handles in-app billing purchases.
 */
public class BillingManager {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json");

    /**
     * Volatile so that a thread reading a non-null instance outside the lock also sees the fully
     * constructed object.
     */
    public volatile static BillingManager instance;

    /**
     * Stays null until the first startConnection call; launchBillingFlow casts it to e.d.a.a.b.
     */
    public a billingClient;

    /**
     * Set to true only by the setup callback when the result code is 0, and never set back to
     * false in this class; hasActivePurchases returns false while it is false.
     */
    public boolean connected;

    /**
     * Double-checked locking: the unlocked read keeps repeat calls cheap, and the second read
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static BillingManager getInstance() {
        BillingManager i = instance;
        if (i == null) {
            synchronized (BillingManager.class) {
                i = instance;
                if (i == null) {
                    instance = i = new BillingManager();
                }
            }
        }
        return i;
    }

    /**
     * While this is null, successful updates are not passed to ProActivity and failures are not
     * reported.
     */
    public PurchaseListener listener;

    /**
     * Called by purchaseUpdateListener when an update arrives with a non-zero result code.
     */
    public interface PurchaseListener {
        void onFailed();
    }

    /** The screen that launched the last billing flow; its purchases are verified from it. */
    public Activity purchaseActivity;

    /**
     * Code 0 is the success path; any other code is a failed or cancelled flow. Both branches do
     * nothing unless listener is set.
     */
    public h_2 purchaseUpdateListener = (result, purchases) -> {
        if(result.a==0) {
            // purchases were updated successfully
            if (listener != null) {
                for (f_2 purchase : purchases) {
                    // purchaseActivity is cast to ProActivity, so launchBillingFlow must have been
                    // called from a ProActivity before updates arrive, or the cast throws
                    // ClassCastException.
                    ProActivity.verifyPurchase((ProActivity) purchaseActivity, purchase);
                }
                getInstance().hasActivePurchases();
            }
        } else {
            // the purchase flow failed or was cancelled
            if (listener != null) {
                listener.onFailed();
            }
        }
    };

    /**
     * Does nothing unless result has code 0 and skuDetailsList is non-empty; only the first list
     * entry is bought, and it must be an i_2.
     */
    public void launchBillingFlow(Activity activity, e_2 result, List skuDetailsList) {
        // Stored before any check, so it is replaced even when the flow ends early.
        purchaseActivity = activity;
        if (result.a==0 && !AppUtils.CollectionUtils.isEmpty(skuDetailsList)) {
            i_2 item = (i_2) skuDetailsList.get(0);
            // Every optional parameter is cleared to null, 0 or false and only g carries the item,
            // so the extra-parameter checks below depend only on g.
            d_2 purchaseParams = new d_2();
            String sku = null;
            purchaseParams.a = null;
            purchaseParams.b = null;
            purchaseParams.e = null;
            purchaseParams.c = null;
            purchaseParams.d = null;
            purchaseParams.f = 0;
            purchaseParams.g = item;
            purchaseParams.h = false;
            e.d.a.a.b client = (e.d.a.a.b) billingClient;
            if (!client.a()) {
                client.a(e.d.a.a.s.l);
            } else {
                i_2 typeDetails = purchaseParams.g;
                String skuType;
                if (typeDetails == null) {
                    skuType = null;
                } else {
                    // Type and product id are read from the item's JSON under "type" and
                    // "productId"; a missing item leaves both null.
                    skuType = typeDetails.b.optString("type");
                }
                i_2 idDetails = purchaseParams.g;
                if (idDetails != null) {
                    sku = idDetails.b.optString("productId");
                }
                i_2 details = purchaseParams.g;
                boolean hasRewardToken = details != null && details.b.has("rewardToken");
                // Checks run in order and the first one that fails ends the flow: for example a
                // "subs" item on a client whose j flag is false stops at the subscriptions check.
                if (sku == null) {
                    e.d.a.b.a.b("BillingClient", "Please fix the input params. SKU can't be null.");
                    client.a(e.d.a.a.s.i);
                } else if (skuType == null) {
                    e.d.a.b.a.b("BillingClient", "Please fix the input params. SkuType can't be null.");
                    client.a(e.d.a.a.s.j);
                } else if (skuType.equals("subs") && !client.j) {
                    e.d.a.b.a.b("BillingClient", "Current client doesn't support subscriptions.");
                    client.a(e.d.a.a.s.n);
                } else {
                    // Since c was cleared above this is false here, so the older path below always
                    // uses n_2.
                    boolean isSubscriptionUpdate = purchaseParams.c != null;
                    if (isSubscriptionUpdate && !client.k) {
                        e.d.a.b.a.b("BillingClient", "Current client doesn't support subscriptions update.");
                        client.a(e.d.a.a.s.o);
                    } else if ((purchaseParams.h || purchaseParams.b != null || purchaseParams.a != null
                            || purchaseParams.e != null || purchaseParams.f != 0 || purchaseParams.g.a() != null)
                            && !client.l) {
                        e.d.a.b.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                        client.a(e.d.a.a.s.g);
                    } else if (hasRewardToken && !client.l) {
                        e.d.a.b.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                        client.a(e.d.a.a.s.g);
                    } else {
                        e.d.a.b.a.a("BillingClient",
                                "Constructing buy intent for " + sku + ", item type: " + skuType);
                        Future future;
                        // The l flag selects the request that carries the options bundle (l_2);
                        // otherwise a plain request without options is built.
                        if (client.l) {
                            boolean apiV9Supported = client.n;
                            boolean pendingPurchasesEnabled = client.r;
                            // Each optional key is put only when its value is non-empty or
                            // non-zero, so absent options are left out of the bundle.
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", client.b);
                            int prorationMode = purchaseParams.f;
                            if (prorationMode != 0) {
                                bundle.putInt("prorationMode", prorationMode);
                            }
                            if (!TextUtils.isEmpty(purchaseParams.b)) {
                                bundle.putString("accountId", purchaseParams.b);
                            }
                            if (!TextUtils.isEmpty(purchaseParams.e)) {
                                bundle.putString("obfuscatedProfileId", purchaseParams.e);
                            }
                            if (purchaseParams.h) {
                                bundle.putBoolean("vr", true);
                            }
                            if (!TextUtils.isEmpty(purchaseParams.c)) {
                                bundle.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{purchaseParams.c})));
                            }
                            if (!TextUtils.isEmpty(purchaseParams.d)) {
                                bundle.putString("oldSkuPurchaseToken", purchaseParams.d);
                            }
                            if (!TextUtils.isEmpty(purchaseParams.a)) {
                                bundle.putString("developerId", purchaseParams.a);
                            }
                            if (apiV9Supported && pendingPurchasesEnabled) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            // details is non-null here: reaching this branch needs a non-null sku,
                            // which is only read from a non-null g.
                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                bundle.putString("skuDetailsToken", details.b.optString("skuDetailsToken"));
                            }
                            if (!TextUtils.isEmpty(details.a())) {
                                bundle.putString("skuPackageName", details.a());
                            }
                            if (hasRewardToken) {
                                bundle.putString("rewardToken", details.b.optString("rewardToken"));
                                int childDirected = client.f;
                                if (childDirected != 0) {
                                    bundle.putInt("childDirected", childDirected);
                                }
                                int underAgeOfConsent = client.g;
                                if (underAgeOfConsent != 0) {
                                    bundle.putInt("underAgeOfConsent", underAgeOfConsent);
                                }
                            }
                            if (!TextUtils.isEmpty(client.t)) {
                                bundle.putString("accountName", client.t);
                            }
                            // Example: a client with n false and h cleared as above asks for
                            // version 6; n true gives 9 regardless of h.
                            int apiVersion = client.n ? 9 : purchaseParams.h ? 7 : 6;
                            future = client.a(new l_2(client, apiVersion, sku, skuType, bundle), 5000L, null);
                        } else {
                            future = isSubscriptionUpdate ? client.a(new k_2(client, purchaseParams, sku), 5000L, null)
                                    : client.a(new n_2(client, sku, skuType), 5000L, null);
                        }
                        try {
                            // Blocks the calling thread for up to 5000 ms; a timeout or
                            // cancellation goes to the first catch below.
                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = e.d.a.b.a.b(buyIntentBundle, "BillingClient");
                            String debugMessage = e.d.a.b.a.a(buyIntentBundle, "BillingClient");
                            // A non-zero code ends the flow: a result holding that code and the
                            // debug message is passed with no purchases to client.d.b.a_4.b.
                            if (responseCode != 0) {
                                e.d.a.b.a.b("BillingClient",
                                        new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                        .append(responseCode).toString());
                                e_2.a builder = e_2.a();
                                builder.a = responseCode;
                                builder.b = debugMessage;
                                e_2 failure = builder.a();
                                client.d.b.a_4.b(failure, null);
                                return;
                            }
                            // The PendingIntent stored under "BUY_INTENT" and the client's u
                            // receiver are forwarded to ProxyBillingActivity, started from the
                            // caller's activity.
                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                            intent.putExtra("result_receiver", client.u);
                            intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                            activity.startActivity(intent);
                        } catch (TimeoutException | CancellationException ex) {
                            int length = sku.length() + 68;
                            e.d.a.b.a.b("BillingClient",
                                    new StringBuilder(length).append("Time out while launching billing flow: ; for sku: ")
                                    .append(sku).append("; try to reconnect").toString());
                            client.a(e.d.a.a.s.m);
                            return;
                        } catch (Exception ex) {
                            int length = sku.length() + 69;
                            e.d.a.b.a.b("BillingClient",
                                    new StringBuilder(length).append("Exception while launching billing flow: ; for sku: ")
                                    .append(sku).append("; try to reconnect").toString());
                            client.a(e.d.a.a.s.l);
                            return;
                        }
                        e_2 okResult = e.d.a.a.s.k;
                    }
                }
            }
        }
    }

    /**
     * Only the first call builds and connects a client; later calls do nothing while billingClient
     * is set, even if setup failed. Throws IllegalArgumentException for a null context.
     */
    public void startConnection(Context context) {
        if (billingClient == null) {
            h_2 updateListener = purchaseUpdateListener;
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (updateListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            e.d.a.a.b client = new e.d.a.a.b(null, true, 0, context, updateListener, 0);
            // Assigned before connecting, so a repeated call cannot create a second client.
            billingClient = client;
            // Only a code 0 result changes state, by setting connected; the no-argument callback
            // is empty, so connected is not cleared by it.
            c_2 stateListener = new c_2() { // e.d.a.a.c_2
                @Override // e.d.a.a.c_2
                public void a(e_2 billingResult) {
                    if (billingResult.a==0) {
                        connected = true;
                    }
                }

                @Override // e.d.a.a.c_2
                public void a() {
                }
            };
            if (client.a()) {
                e.d.a.b.a.a("BillingClient", "Service connection is valid. No need to re-initialize.");
                stateListener.a(e.d.a.a.s.k);
            } else {
                // State 1 means a connection is already in progress and 3 means the client was
                // closed; any other value starts a new setup.
                int state = client.a_4;
                if (state == 1) {
                    e.d.a.b.a.b("BillingClient",
                            "Client is already in the process of connecting to billing service.");
                    stateListener.a(e.d.a.a.s.c);
                } else if (state == 3) {
                    e.d.a.b.a.b("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    stateListener.a(e.d.a.a.s.l);
                } else {
                    // Marked 1 before binding so that overlapping attempts are seen as in
                    // progress; the failure path below sets it back to 0.
                    client.a_4 = 1;
                    e.d.a.a.u broadcastManager = client.d;
                    v receiver = broadcastManager.b;
                    Context receiverContext = broadcastManager.a;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // receiver.b records that the PURCHASES_UPDATED receiver is registered, so it
                    // is registered at most once.
                    if (!receiver.b) {
                        receiverContext.registerReceiver(receiver.c.b, filter);
                        receiver.b = true;
                    }
                    e.d.a.b.a.a("BillingClient", "Starting in-app billing setup.");
                    client.i = client.new a(stateListener, null);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    // Only the first resolved service is used, and it must belong to
                    // com.android.vending and have a class name.
                    List<ResolveInfo> services = client.e_4.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String name = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && name != null) {
                                ComponentName component = new ComponentName(packageName, name);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(component);
                                bindIntent.putExtra("playBillingLibraryVersion", client.b);
                                // Flag 1 is Context.BIND_AUTO_CREATE. On success the method
                                // returns and the setup result arrives later through client.i.
                                if (client.e_4.bindService(bindIntent, client.i, 1)) {
                                    e.d.a.b.a.a("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                e.d.a.b.a.b("BillingClient", "Connection to Billing service is blocked.");
                            } else {
                                e.d.a.b.a.b("BillingClient", "The device doesn't have valid Play Store.");
                            }
                        }
                    }
                    // Reached when no suitable service was found or binding was refused: state
                    // goes back to 0 and the listener gets result b, so connected stays false.
                    client.a_4 = 0;
                    e.d.a.b.a.a("BillingClient", "Billing service unavailable on device.");
                    stateListener.a(e.d.a.a.s.b);
                }
            }
        }
    }

    /**
     * Returns false unless connected and a client exists, and also when the "inapp" or "subs"
     * query returns null or a non-zero code. Otherwise it returns true when the in-app query
     * returned at least one entry or any subscription is unexpired.
     */
    public boolean hasActivePurchases() {
        if (connected && billingClient != null) {
            boolean has = true;
            // check onetime
            f_2.a result = billingClient.a("inapp");
            if (result!=null && result.b.a==0) {
                boolean hasInApp;
                Iterator<f_2> iterator = result.a.iterator();
                // Only whether the first entry exists decides hasInApp.
                if (iterator.hasNext()) {
                    f_2 purchase = iterator.next();
                    if (purchase != null) {
                        purchase.c.optInt("purchaseState", 1);
                    }
                    hasInApp = true;
                } else {
                    hasInApp = false;
                }

                // check subs
                boolean hasSub = false;
                result = billingClient.a("subs");
                if (result!=null && result.b.a==0) {
                    for(f_2 p : result.a) {
                        if (p == null) {
                            continue;
                        }
                        int state = p.c.optInt("purchaseState", 1);
                        // purchaseState 4 maps to status 2 and is skipped; any other value,
                        // including the default 1 for a missing field, is checked for expiry.
                        int purchaseStatus = state == 4 ? 2 : 1;
                        if (purchaseStatus == 1) {
                            boolean hasExpired = true;
                            // A subscription with empty p.a stays counted as expired.
                            if (!TextUtils.isEmpty(p.a)) {
                                PurchaseOriginal purchaseOriginal =
                                        (PurchaseOriginal) new Gson().fromJson(p.a, new PurchaseOriginalToken(this).getType());
                                long purchaseTime = purchaseOriginal.getPurchaseTime();
                                String productId = purchaseOriginal.getProductId();
                                // monthly subs count for 30 days after purchase, others for 365 days
                                if (TextUtils.equals(productId, "com.brilano.storymaker.monthly")) {
                                    // 30 days is 30 × 86,400,000 = 2,592,000,000 ms, so a monthly
                                    // purchase made 10 days ago counts; other products use 365 ×
                                    // 86,400,000 = 31,536,000,000 ms.
                                    if (System.currentTimeMillis() - purchaseTime < 2592000000L) {
                                        hasExpired = false;
                                    }
                                } else if (System.currentTimeMillis() - purchaseTime < 31536000000L) {
                                    hasExpired = false;
                                }
                            }

                            if (!hasExpired) {
                                hasSub = true;
                                // The first unexpired subscription is enough, so the scan stops
                                // there.
                                break;
                            }
                        }
                    }
                    if (!hasInApp && !hasSub) {
                        has = false;
                    }
                    return has;
                }
            }
        }
        return false;
    }

    /**
     * Same answer as hasActivePurchases, including its queries to the client.
     */
    public boolean isPremium() {
        return hasActivePurchases();
    }

    /**
     * Same answer as hasActivePurchases, including its queries to the client.
     */
    public boolean isPro() {
        return hasActivePurchases();
    }
}
