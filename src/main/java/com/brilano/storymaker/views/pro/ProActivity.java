/*
 * Runs the premium purchase screen with three plan rows, indexed 0 to 2, which submit maps to
 * monthly, yearly and one-time purchases. The selected index lives in the presenter, cast to
 * PremiumView. Row taps write it, and refreshPlan reads it back to restyle the rows and the submit
 * button. submit turns the index into a PurchaseType; monthly first shows an upgrade dialog.
 * purchase queries product details through the BillingManager singleton's billing client and
 * launches the billing flow, with a failure dialog if billing is unavailable. verifyPurchase posts
 * the purchase receipt as JSON over OkHttp and hands the response to ProResponseCallback.
 */
package com.brilano.storymaker.views.pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.gson.Gson;
import com.brilano.storymaker.R;
import com.brilano.storymaker.models.PremiumItem;
import com.brilano.storymaker.models.PurchaseOriginal;
import com.brilano.storymaker.views.web.WebActivity;
import com.brilano.storymaker.widgets.dialog.CustomDialog;

import ads.BaseActivity;
import modules.story.app.adapter.PremiumAdapter;
import ads.BasePresenter;
import app.ads.promo.Analytics;
import app.ads.promo.PromoDialogs;
import app.ui.touch.ClickListener;
import app.premium.BillingManager;
import app.premium.ProView;
import app.premium.PremiumPresenter;
import app.premium.PremiumView;
import app.premium.PurchaseOriginalToken;
import app.premium.ProResponseCallback;
import app.storage2.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
public class ProActivity extends BaseActivity implements ProView {
    // Created with the instance, so it already exists when onCreate attaches it to the
    // RecyclerView.
    public final PremiumAdapter adapter = new PremiumAdapter();

    public RelativeLayout layout1;
    public RelativeLayout layout2;
    public RelativeLayout layout3;

    public TextView title1;
    public TextView title2;
    public TextView title3;

    public TextView subtitleText1;
    public TextView subtitleText2;

    public TextView priceText1;
    public TextView priceText2;
    public TextView priceText3;

    public TextView subpriceText2;

    public TextView popularText;

    public ImageView icon1;
    public ImageView icon2;
    public ImageView icon3;

    public TextView submitTitle;
    public TextView submitSubtitle;

    public RecyclerView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees false when its own onCreate runs.
        immersive = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);

        layout1 = (RelativeLayout) findViewById(R.id.pro_layout1);
        layout2 = (RelativeLayout) findViewById(R.id.pro_layout2);
        layout3 = (RelativeLayout) findViewById(R.id.pro_layout3);

        // Each row stores its fixed index in the presenter; taps do nothing while no presenter is
        // set.
        layout1.setOnClickListener(v -> {
            if (presenter != null) {
                ((PremiumView) presenter).setSelection(0);
            }
        });

        layout2.setOnClickListener(v -> {
            if (presenter != null) {
                ((PremiumView) presenter).setSelection(1);
            }
        });

        layout3.setOnClickListener(v -> {
            if (presenter != null) {
                ((PremiumView) presenter).setSelection(2);
            }
        });

        title1 = (TextView) findViewById(R.id.pro_title_tv1);
        title2 = (TextView) findViewById(R.id.pro_title_tv2);
        title3 = (TextView) findViewById(R.id.pro_title_tv3);

        subtitleText1 = (TextView) findViewById(R.id.pro_subtitle_tv1);
        subtitleText2 = (TextView) findViewById(R.id.pro_subtitle_tv2);
        
        priceText1 = (TextView) findViewById(R.id.pro_price_tv1);
        priceText2 = (TextView) findViewById(R.id.pro_price_tv2);
        priceText3 = (TextView) findViewById(R.id.pro_price_tv3);

        subpriceText2 = (TextView) findViewById(R.id.pro_subprice_tv2);

        icon1 = (ImageView) findViewById(R.id.pro_iv1);
        icon2 = (ImageView) findViewById(R.id.pro_iv2);
        icon3 = (ImageView) findViewById(R.id.pro_iv3);

        popularText = (TextView) findViewById(R.id.pro_popular_tv);

        submitTitle = (TextView) findViewById(R.id.pro_submit_title_tv);
        submitSubtitle = (TextView) findViewById(R.id.pro_submit_subtitle_tv);

        listView = (RecyclerView) findViewById(R.id.recycler_view);
        listView.setAdapter(adapter);

        findViewById(R.id.pro_close_iv).setOnClickListener(v -> {
            Analytics.logEvent("story_premium_close");
            finish();
        });

        Resources res = getResources();
        // The trial lengths, 3 and 7 days, are passed in as format arguments for the first two
        // rows.
        subtitleText1.setText(res.getString(R.string.premium_freetrial, 3));
        subtitleText2.setText(res.getString(R.string.premium_freetrial, 7));

        // The percent sign goes in as a separate argument instead of being written into the
        // resource string.
        popularText.setText(res.getString(R.string.premium_popular, 50, "%"));

        // 2.49 is formatted into the string and then wrapped in parentheses, for example "(" +
        // formatted + ")".
        subpriceText2.setText("(" + res.getString(R.string.premium_popular_price, 2.49f) + ")");

        // Starts with the monthly wording; refreshPlan rewrites this text whenever it runs.
        submitSubtitle.setText(getResources().getString(R.string.premium_daysfree, 3)
                + res.getString(R.string.premium_service_trial_truth_month));
        AppUtils.CollectionUtils.setVisibility(submitSubtitle, View.VISIBLE);
        findViewById(R.id.pro_submit_layout).setOnClickListener(this::submit);

        findViewById(R.id.privacy_tv).setOnClickListener(new ClickListener(v -> {
            Analytics.logEvent("story_premium_privacy");
            WebActivity.openPrivacy(this);
        }));

        findViewById(R.id.terms_tv).setOnClickListener(new ClickListener(v -> {
            Analytics.logEvent("story_premium_terms");
            WebActivity.openTerms(this);
        }));

        // Restore only shows an informational dialog; no billing call is made here.
        findViewById(R.id.pro_restore_tv).setOnClickListener(v -> {
            Analytics.logEvent("story_premium_restore");
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.title = getResources().getString(R.string.premium_restore_title);
            builder.message = getResources().getString(R.string.premium_restore_dialogue);
            DialogInterface.OnClickListener listener = (dialog, which) -> dialog.dismiss();
            builder.positiveText = "Ok";
            builder.positiveListener = listener;
            builder.build().show();
        });

        // Runs after every view is bound, so presenter callbacks into this view find non-null
        // widgets.
        if (presenter != null) {
            ((PremiumView) presenter).initialize(this);
        }

        Analytics.logEvent("story_premium_visit");
    }

    @Override
    public void showPremiumItems(List<PremiumItem> item) {
        adapter.setItems(item);
        // After replacing the items, scrolls to a fixed large position instead of the start of the
        // list.
        listView.scrollToPosition(1073741820);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        PremiumView premiumView = (PremiumView) presenter;
        // A null argument is replaced by a new PremiumPresenter bound to this view, so presenter
        // is always set after this call.
        this.presenter = premiumView != null ? premiumView : new PremiumPresenter(this);
    }

    @Override
    public void refreshPlan() {
        if (presenter != null) {
            // 0 is monthly, 1 is yearly, and any other value, including 2, takes the one-time
            // branch below.
            int selection = ((PremiumView) presenter).getSelection();

            layout1.setSelected(selection == 0);
            title1.setSelected(selection == 0);
            subtitleText1.setSelected(selection == 0);
            icon1.setSelected(selection == 0);
            priceText1.setSelected(selection == 0);

            layout2.setSelected(selection == 1);
            title2.setSelected(selection == 1);
            subtitleText2.setSelected(selection == 1);
            icon2.setSelected(selection == 1);
            priceText2.setSelected(selection == 1);
            subpriceText2.setSelected(selection == 1);
            // The popular badge shows only for row 1, and GONE frees its space otherwise.
            popularText.setVisibility(selection == 1 ? View.VISIBLE : View.GONE);

            layout3.setSelected(selection == 2);
            // Row 3 has no subtitle view, so only four of its widgets change state.
            title3.setSelected(selection == 2);
            icon3.setSelected(selection == 2);
            priceText3.setSelected(selection == 2);

            // Every refresh logs the current plan's event, so repeated refreshes log repeated
            // events.
            if (selection == 0) {
                Analytics.logEvent("story_premium_monthly");
                submitSubtitle.setVisibility(View.VISIBLE);
                submitTitle.setText(R.string.premium_getmonthly);
                submitSubtitle.setText(getResources().getString(R.string.premium_daysfree, 3)
                        + " " + getResources().getString(R.string.premium_service_trial_truth_month));
                AppUtils.CollectionUtils.setVisibility(submitSubtitle, View.VISIBLE);
            } else if (selection == 1) {
                Analytics.logEvent("story_premium_yearly");
                submitSubtitle.setVisibility(View.VISIBLE);
                submitTitle.setText(R.string.premium_getyearly);
                submitSubtitle.setText(getResources().getString(R.string.premium_daysfree, 7)
                        + " " + getResources().getString(R.string.premium_service_trial_truth_year));
                AppUtils.CollectionUtils.setVisibility(submitSubtitle, View.VISIBLE);
            } else {
                Analytics.logEvent("story_premium_onetime");
                submitTitle.setText(R.string.premium_purchase_continue);
                // The one-time plan has no trial, so its subtitle is removed instead of rewritten.
                submitSubtitle.setVisibility(View.GONE);
            }
        }
    }

    public final void submit(View v) {
        if (presenter != null) {
            // 0 opens the upgrade dialog, 1 and 2 buy directly, and any other value does nothing.
            int select = ((PremiumView) presenter).getSelection();

            if (select == 0) {
                Analytics.logEvent("story_premium_monthly_conti");
                CustomDialog.Builder builder = new CustomDialog.Builder(this);

                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_premium, null);
                builder.contentView = dialogView;

                // The dialog is built before the listeners are attached, so each lambda can
                // capture it and dismiss it.
                CustomDialog dialog = builder.build();
                dialogView.findViewById(R.id.dialog_pro_month_tv).setOnClickListener(currentView -> {
                    dialog.dismiss();
                    // Keeping monthly dismisses the dialog and buys MONTHLY; the year button buys
                    // YEARLY instead.
                    purchase(PurchaseType.MONTHLY);
                    Analytics.logEvent("story_premium_monthly_keep");
                });

                dialogView.findViewById(R.id.dialog_pro_year_tv).setOnClickListener(currentView -> {
                    dialog.dismiss();
                    Analytics.logEvent("story_premium_monthly_upgrade");
                    purchase(PurchaseType.YEARLY);
                });

                dialogView.findViewById(R.id.dialog_pro_close).setOnClickListener(currentView -> {
                    dialog.dismiss();
                    Analytics.logEvent("story_premium_monthly_close");
                });

                TextView textView = (TextView) dialogView.findViewById(R.id.pro_dialog_tv);
                textView.setText(PromoDialogs.highlightText(getResources().getString(R.string.premium_upgradeandsave)));
                dialog.show();
            } else if (select == 1) {
                Analytics.logEvent("story_premium_yearly_conti");
                purchase(PurchaseType.YEARLY);
            } else if (select == 2) {
                Analytics.logEvent("story_premium_onetime_conti");
                purchase(PurchaseType.ONETIME);
            }
        }
    }

    public enum PurchaseType {
        ONETIME,
        MONTHLY,
        YEARLY
    }

    public final void purchase(PurchaseType type) {
        String productId;
        // MONTHLY is the fallback branch, so any type other than ONETIME or YEARLY buys the
        // monthly product.
        if (type == PurchaseType.ONETIME) {
            productId = "com.brilano.storymaker.onetime";
        } else if (type == PurchaseType.YEARLY) {
            productId = "com.brilano.storymaker.yearly";
        } else {
            productId = "com.brilano.storymaker.monthly";
        }

        // Only the one-time product is queried as an in-app item; for example YEARLY gives the
        // yearly product ID with the subscription type.
        java.lang.String productName = type == PurchaseType.ONETIME ? BillingClient.SkuType.INAPP : BillingClient.SkuType.SUBS;
        final BillingManager manager = BillingManager.getInstance();
        // Only onFailed is overridden here; it logs two events and shows a "Purchase Failed"
        // dialog.
        BillingManager.PurchaseListener callback = new BillingManager.PurchaseListener() {
            @Override
            public void onFailed() {
                trackEvent(ProActivity.this, "story_premium_failed");
                Analytics.logEvent("story_premium_badconnect");
                Activity activity = ProActivity.this;
                // Skips the dialog when a late failure arrives after the activity is destroyed,
                // since a dialog needs a live activity.
                if (!activity.isDestroyed()) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(activity);
                    builder.message = "Purchase Failed";
                    DialogInterface.OnClickListener listener = ProActivity::dismissDialog;
                    builder.positiveText = "Ok";
                    builder.positiveListener = listener;
                    builder.build().show();
                }
            }
        };
        // Without a connected client the failure path runs at once and no product query is made.
        if (!manager.connected || manager.billingClient == null) {
            callback.onFailed();
            return;
        }
        // Each purchase call replaces the singleton's listener, so only the latest attempt gets
        // results.
        manager.listener = callback;
        List<String> list = new ArrayList<>();
        list.add(productId);
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(list)
                .setType(productName)
                .build();
        // The query completes asynchronously, and its result and product list go straight to
        // launchBillingFlow with this activity.
        manager.billingClient.querySkuDetailsAsync(params,
                (billingResult, skuDetailsList) -> manager.launchBillingFlow(this, billingResult, skuDetailsList));
    }

    private static final String TAG = "ProActivity";

    // Does nothing for a null purchase; otherwise Gson parses the purchase's original JSON into a
    // PurchaseOriginal using the type from PurchaseOriginalToken.
    public static void verifyPurchase(final ProActivity activity, Purchase purchase) {
        if (purchase != null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            OkHttpClient client = builder.build();
            BillingManager manager = BillingManager.getInstance();
            PurchaseOriginal original = new Gson().fromJson(purchase.getOriginalJson(),
                    new PurchaseOriginalToken(manager).getType());
            String ph;
            if (original == null) {
                // If parsing yields null the request is still sent, with an empty body.
                ph = "";
            } else {
                HashMap<String, String> transaction = new HashMap<>();
                transaction.put("project", "story_maker");
                transaction.put("deploy_platform", "0");
                transaction.put("transaction_id", purchase.getOrderId());
                transaction.put("product_id", original.getProductId());
                transaction.put("receipt", purchase.getOriginalJson());
                // Both IDs are fresh random UUIDs on every call, so they differ between
                // verifications of the same purchase.
                transaction.put("user_id", UUID.randomUUID().toString());
                transaction.put("device_id", UUID.randomUUID().toString());

                HashMap<String, Object> jsonBody = new HashMap<>();
                // The transaction map is nested under a "transaction" key next to two server-side
                // tracking flags, and Gson serializes the whole map as one JSON object.
                jsonBody.put("transaction", transaction);
                jsonBody.put("tracking_adjust_by_server", true);
                jsonBody.put("tracking_facebook_by_server", true);

                ph = new Gson().toJson(jsonBody);
            }
            Log.v(TAG, "https://prod.iap-verify.example/v1/iap/verify");
            // The body uses BillingManager's JSON media type and is sent with POST.
            RequestBody body = RequestBody.create(BillingManager.JSON_MEDIA_TYPE, ph);

            Request.Builder builder2 = new Request.Builder();
            builder2.url("https://prod.iap-verify.example/v1/iap/verify");
            builder2.method("POST", body);

            Call call = client.newCall(builder2.build());
            // OkHttp runs the call on a background thread and reports to ProResponseCallback
            // there, not on the main thread.
            call.enqueue(new ProResponseCallback(activity));
        }
    }

    // Used as a method reference for the failure dialog's positive button.
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // Only the event name is logged; the activity argument plays no part.
    public static void trackEvent(ProActivity activity, String eventName) {
        Analytics.logEvent(eventName);
    }

    // Starts the screen with no extras; plans and selection come from the presenter.
    public static void start(Context context) {
        Intent intent = new Intent(context, ProActivity.class);
        context.startActivity(intent);
    }
}
