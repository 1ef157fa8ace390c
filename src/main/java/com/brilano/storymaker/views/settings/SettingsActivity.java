/*
 * Builds the settings screen, where each row logs an analytics event and then acts. Rows can close
 * the screen, show a restore notice, open an email chooser with device details, open the store
 * listing, show the terms or privacy page, open the premium screen, or hand a package name to a
 * helper that opens another app. onCreate wires all rows. onResume then shows or hides the reward
 * view based on BillingManager's purchase state. Other screens open this one through the static
 * start method.
 */
package com.brilano.storymaker.views.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.views.pro.ProActivity;
import com.brilano.storymaker.views.web.WebActivity;
import com.brilano.storymaker.widgets.RewardCommonView;
import com.brilano.storymaker.widgets.dialog.CustomDialog;

import app.storage2.AppUtils;
import app.ads.promo.Analytics;
import ads.BaseActivity;
import app.premium.BillingManager;
import app.ui.touch.ClickListener;

import java.util.Locale;

public class SettingsActivity extends BaseActivity {

    /**
     * Assigned at the very end of onCreate, which the lifecycle always runs before onResume reads
     * it.
     */
    public RewardCommonView rewardView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        TextView mVersionTV = findViewById(R.id.version_tv);
        mVersionTV.setText("v1.2.0");

        findViewById(R.id.settings_close_iv).setOnClickListener(new ClickListener(view -> {
            Analytics.logEvent("story_settings_close");
            finish();
        }));

        findViewById(R.id.rp_menu).setOnClickListener(new ClickListener(view -> {
            Analytics.logEvent("story_settings_restore");
            // The restore row only shows an informational dialog: one Ok button whose listener
            // just dismisses it, with no billing call here.
            CustomDialog.Builder bd = new CustomDialog.Builder(SettingsActivity.this);
            bd.title = getResources().getString(R.string.premium_restore_title);
            bd.message = getResources().getString(R.string.premium_restore_dialogue);
            DialogInterface.OnClickListener listener = (dialog, which) -> dialog.dismiss();
            bd.positiveText = "Ok";
            bd.positiveListener = listener;
            bd.build().show();
        }));

        findViewById(R.id.contact_menu).setOnClickListener(new ClickListener(view -> {
            Analytics.logEvent("story_settings_contactus");
            String[] addresses = new String[]{"help@appsupport.example"};
            String subject = getString(R.string.app_name);
            // Fills the settings_contactsupport format string with five values in this order:
            // device model, OS release, app version, default-locale country name and language
            // name. The string resource's placeholders must match that order.
            String mobileInfo = getString(R.string.settings_contactsupport,
                    Build.MODEL, Build.VERSION.RELEASE,
                    "1.2.0",
                    Locale.getDefault().getDisplayCountry(),
                    Locale.getDefault().getDisplayLanguage());

            // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle mailto.
            // The recipients travel separately in EXTRA_EMAIL.
            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.setData(Uri.parse("mailto:"));
            email.putExtra(Intent.EXTRA_EMAIL, addresses);
            email.putExtra(Intent.EXTRA_SUBJECT, subject);
            email.putExtra(Intent.EXTRA_TEXT, mobileInfo);
            email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(Intent.createChooser(email, "Sending Email"));
        }));

        findViewById(R.id.rate_menu).setOnClickListener(new ClickListener(view -> {
            Analytics.logEvent("story_settings_rate");
            // The listing URL is built from getPackageName, so it always points at the package
            // this build is installed as.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }));

        findViewById(R.id.terms_menu).setOnClickListener(new ClickListener(view -> {
            Analytics.logEvent("story_settings_terms");
            WebActivity.openTerms(this);
        }));

        findViewById(R.id.privacy_menu).setOnClickListener(new ClickListener(view -> {
            Analytics.logEvent("story_settings_privacy");
            WebActivity.openPrivacy((Activity) this);
        }));

        findViewById(R.id.setting_pro_layout).setOnClickListener(new ClickListener(view -> {
            Analytics.logEvent("story_settings_premium");
            Analytics.logEvent("story_settings_getmore");
            ProActivity.start((Context) this);
        }));

        // Each of the four cross-promotion rows passes a fixed package name to
        // AppUtils.CollectionUtils. The first two use openApp and the last two use openAppPage.
        findViewById(R.id.cf_menu).setOnClickListener(new ClickListener(view -> {
            Analytics.logEvent("callflash_settings_callflash");
            AppUtils.CollectionUtils.openApp(this, "com.brilano.callflash");
        }));

        findViewById(R.id.mvm_menu).setOnClickListener(new ClickListener(view -> {
            Analytics.logEvent("callflash_settings_slideshow");
            AppUtils.CollectionUtils.openApp(this, "com.prirovik.slideshow");
        }));

        findViewById(R.id.pep_menu).setOnClickListener(new ClickListener(view -> {
            Analytics.logEvent("callflash_settings_photoeditor");
            AppUtils.CollectionUtils.openAppPage(this, "com.brilano.photoeditor");
        }));

        findViewById(R.id.pce_menu).setOnClickListener(new ClickListener(view -> {
            Analytics.logEvent("callflash_settings_photocollage");
            AppUtils.CollectionUtils.openAppPage(this, "com.brilano.photocollage");
        }));

        rewardView = findViewById(R.id.reward_view);
        Analytics.logEvent("story_settings_visit");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume rather than once in onCreate. A purchase made in ProActivity
        // then hides the reward view as soon as the user returns here.
        boolean isPurchased = BillingManager.getInstance().hasActivePurchases();
        if (isPurchased) {
            rewardView.setVisibility(View.GONE);
        } else {
            rewardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }
}
