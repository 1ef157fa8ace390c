/*
 * Shows a just-saved image or video together with share targets, promotion rows and an occasional
 * rating prompt. The file path arrives as an intent extra written by start, and the same path
 * feeds the thumbnail, the preview tap and the ShareAdapter. onCreate wires the views and decides,
 * from stored preference values, whether to post the rating dialog. onResume rebuilds the share
 * rows and shows or hides the ad, reward and upgrade views according to BillingManager's premium
 * state. Android runs onCreate before onResume, so the fields that onResume reads are already
 * assigned.
 */
package com.brilano.storymaker.views.local;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilano.storymaker.R;
import com.brilano.storymaker.models.Share;
import com.brilano.storymaker.views.history.HistoryActivity;
import com.brilano.storymaker.views.home.HomeActivity;
import com.brilano.storymaker.views.preview.PreviewActivity;
import com.brilano.storymaker.views.preview.PreviewVideoActivity;
import com.brilano.storymaker.views.pro.ProActivity;
import com.brilano.storymaker.widgets.NativeAdView;
import com.brilano.storymaker.widgets.RewardCommonView;
import com.brilano.storymaker.widgets.dialog.CustomDialog;

import app.ui.adapter.ShareAdapter;
import ads.BaseActivity;
import app.ads.promo.Analytics;
import app.ui.touch.ClickListener;
import app.storage2.AppUtils;
import app.premium.BillingManager;
import app.story.BitmapCache;
import app.share.ShareLauncher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SavedActivity extends BaseActivity {

    /**
     * Ad, reward and upgrade views are kept as fields because onResume toggles them every time the
     * screen returns to the foreground.
     */
    public NativeAdView adView;
    public ShareAdapter adapter;
    public RewardCommonView rewardView;
    public View proView;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);

        findViewById(R.id.local_back_iv).setOnClickListener(new ClickListener(v -> {
            Analytics.logEvent("story_saveshare_back");
            finish();
        }));
        // This is null when the activity is started without the extra that start puts in. The
        // listeners below capture this value, so it is read once per creation.
        String bitmapPath = getIntent().getStringExtra(LocalBitmapActivity);
        ImageView diskView = findViewById(R.id.local_disk_iv);
        diskView.setOnClickListener(v -> {
            Analytics.logEvent("story_saveshare_preview");
            // Videos go to the video previewer by path. Images are decoded here on the main thread
            // and placed in the BitmapCache singleton before PreviewActivity starts.
            if (AppUtils.CollectionUtils.isVideoPath(bitmapPath)) {
                PreviewVideoActivity.start(SavedActivity.this, bitmapPath);
            } else {
                // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                // decoded, and that null is stored as is.
                BitmapCache.getInstance().bitmap = BitmapFactory.decodeFile(bitmapPath);
                PreviewActivity.start(SavedActivity.this, false, false);
            }
        });
        // Glide loads the file off the main thread and ties the request to the view's lifecycle.
        Glide.with(diskView)
                .load(bitmapPath)
                .into(diskView);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // The adapter gets the same path, so every share row acts on the file that was just saved.
        adapter = new ShareAdapter(bitmapPath);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.done_tv).setOnClickListener(new ClickListener(v -> {
            Analytics.logEvent("story_saveshare_done");
            // Done returns to history only while HistoryActivity.historyVisible is set. Otherwise it
            // opens home.
            if (HistoryActivity.historyVisible) {
                startActivity(new Intent(this, HistoryActivity.class));
            } else {
                startActivity(new Intent(this, HomeActivity.class));
            }
        }));
        // The upgrade screen opens first, then two analytics events are logged for the same tap.
        findViewById(R.id.local_pro_activity).setOnClickListener(v -> {
            ProActivity.start((Context) this);
            Analytics.logEvent("story_saveshare_premium");
            Analytics.logEvent("story_saveshare_getmore");
        });
        // Each promotion row logs its own event and then opens another app by package name, either
        // through openMarket or through openApp.
        findViewById(R.id.slideshow_layout).setOnClickListener(v -> {
            Analytics.logEvent("story_saveshare_download_slideshow");
            AppUtils.CollectionUtils.openMarket(this, "com.prirovik.slideshow");
        });
        findViewById(R.id.photo_collage_layout).setOnClickListener(v -> {
            Analytics.logEvent("story_saveshare_download_collage");
            AppUtils.CollectionUtils.openApp(this, "com.brilano.photocollage");
        });
        findViewById(R.id.flash_layout).setOnClickListener(v -> {
            Analytics.logEvent("story_saveshare_download_flashlight");
            AppUtils.CollectionUtils.openApp(this, "com.lampe.torcher.flashlight");
        });
        findViewById(R.id.call_flash_layout).setOnClickListener(v -> {
            Analytics.logEvent("story_saveshare_download_callflash");
            AppUtils.CollectionUtils.openMarket(this, "com.brilano.callflash");
        });
        findViewById(R.id.pep_layout).setOnClickListener(v -> {
            Analytics.logEvent("story_saveshare_download_photoeditor");
            AppUtils.CollectionUtils.openApp(this, "com.brilano.photoeditor");
        });
        Analytics.logEvent("story_saveshare_visit");

        // proView is also used as the handler that posts the delayed rating dialog below.
        adView = findViewById(R.id.native_ad);
        rewardView = findViewById(R.id.reward_common);
        proView = findViewById(R.id.local_pro_activity);
        // Rating prompt: on the second visit, or seven days after it was last dismissed
        boolean rate = AppUtils.CollectionUtils.getBoolean(this, "rate", false);
        // Once the rate button has been tapped, the "rate" flag stays true, and neither the visit
        // counter nor the prompt runs again.
        if (!rate) {
            // saved_visits defaults to 1. On the first visit it reads 1 and stores 2; on the
            // second visit it reads 2 and posts the dialog.
            int visits = AppUtils.CollectionUtils.getInt(this, "saved_visits", 1);
            if (visits == 2) {
                // The dialog is posted with a 100 ms delay and checked against isDestroyed, so no
                // dialog is built for an activity that finished in between.
                proView.postDelayed(() -> {
                    if (isDestroyed()) {
                        return;
                    }

                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_rate, null);
                    builder.contentView = dialogView;
                    CustomDialog dialog = builder.build();
                    dialogView.findViewById(R.id.close_iv).setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                    dialogView.findViewById(R.id.not_now_tv).setOnClickListener(v -> dialog.dismiss());
                    // Only this button sets the "rate" flag. The close and not-now buttons just
                    // dismiss, which leaves the weekly date check active.
                    dialogView.findViewById(R.id.rate_tv).setOnClickListener(v -> {
                        AppUtils.CollectionUtils.putBoolean(this, "rate", true);
                        dialog.dismiss();
                        AppUtils.CollectionUtils.openMarket(this, getPackageName());
                    });
                    dialog.show();
                    // Every dismissal, including the one after rating, stores the current time as
                    // visit_date, and the seven-day check below counts from that time.
                    dialog.setOnDismissListener(dialog1 -> {
                        long nextDate = System.currentTimeMillis();
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("visit_date", nextDate).apply();
                    });
                }, 100);
            } else {
                long today = System.currentTimeMillis();
                // With no stored visit_date, last equals today, so the target day falls a week
                // from now and the check fails on this visit.
                long last = PreferenceManager.getDefaultSharedPreferences(this).getLong("visit_date", today);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(last);
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                calendar.add(Calendar.DAY_OF_MONTH, 7);
                // The comparison is by calendar day formatted as yyyyMMdd. For example, a stamp on
                // the 3rd gives a target of the 10th, so a visit on the 10th shows the prompt and
                // a visit on the 11th does not.
                if (TextUtils.equals(format.format(calendar.getTime()), format.format(Calendar.getInstance().getTime()))) {
                    proView.postDelayed(() -> {
                        if (isDestroyed()) {
                            return;
                        }

                        CustomDialog.Builder builder = new CustomDialog.Builder(this);
                        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_rate, null);
                        builder.contentView = dialogView;
                        CustomDialog dialog = builder.build();
                        dialogView.findViewById(R.id.close_iv).setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                        dialogView.findViewById(R.id.not_now_tv).setOnClickListener(v -> dialog.dismiss());
                        dialogView.findViewById(R.id.rate_tv).setOnClickListener(v -> {
                            AppUtils.CollectionUtils.putBoolean(this, "rate", true);
                            dialog.dismiss();
                            AppUtils.CollectionUtils.openMarket(this, getPackageName());
                        });
                        dialog.show();
                        dialog.setOnDismissListener(dialog1 -> {
                            long nextDate = System.currentTimeMillis();
                            PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("visit_date", nextDate).apply();
                        });
                    }, 100);
                }
            }
            // The counter grows on every visit while "rate" is unset, so from the third visit on
            // only the date check can bring up the prompt.
            AppUtils.CollectionUtils.putInt(this, "saved_visits", visits + 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        getShareItems();
        List<Share> shares = getShareItems();
        // A fresh list is built on each resume, so the gift row appears or disappears as the
        // premium state changes between visits.
        adapter.setData(shares);
        // Premium users see no ad, reward or upgrade view. Everyone else gets all three shown
        // again.
        if (BillingManager.getInstance().isPremium()) {
            adView.setVisibility(View.GONE);
            rewardView.setVisibility(View.GONE);
            proView.setVisibility(View.GONE);
        } else {
            rewardView.setVisibility(View.VISIBLE);
            adView.setVisibility(View.VISIBLE);
            proView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the rows in display order: first a saved-confirmation row with no launcher, then six
     * app targets, each with a ShareLauncher keyed by package name and label. A gift row with no
     * launcher comes last, and only for non-premium users.
     */
    public final List<Share> getShareItems() {
        List<Share> shares = new ArrayList<>();

        shares.add(new Share(R.drawable.ic_save_confirm,
                R.string.main_toast_saved,
                null));
        shares.add(new Share(R.drawable.ic_instagram,
                R.string.share_ins,
                new ShareLauncher(this, "com.instagram.android", R.string.share_ins)));
        shares.add(new Share(R.drawable.ic_snapchat,
                R.string.share_snapchat,
                new ShareLauncher(this, "com.snapchat.android", R.string.share_snapchat)));
        shares.add(new Share(R.drawable.ic_facebook,
                R.string.share_fb,
                new ShareLauncher(this, "com.facebook.katana", R.string.share_fb)));
        shares.add(new Share(R.drawable.ic_whatsapp,
                R.string.share_whatsapp,
                new ShareLauncher(this, "com.whatsapp", R.string.share_whatsapp)));
        shares.add(new Share(R.drawable.ic_messenger,
                R.string.share_messenger,
                new ShareLauncher(this, "com.facebook.orca", R.string.share_messenger)));
        shares.add(new Share(R.drawable.line,
                R.string.share_line,
                new ShareLauncher(this, "jp.naver.line.android", R.string.share_line)));
        if (!BillingManager.getInstance().isPremium()) {
            shares.add(new Share(R.drawable.gift, R.string.surprise, null));
        }

        return shares;

    }

    /**
     * This key is shared by start and onCreate, and its value is the saved file's path.
     */
    private static final String LocalBitmapActivity = "LocalBitmapActivity";
    /**
     * Launches this screen for a file path. The caller's context starts the activity, so no result
     * comes back.
     */
    public static void start(Context context, String bitmapPath) {
        Intent intent = new Intent(context, SavedActivity.class);
        intent.putExtra(LocalBitmapActivity, bitmapPath);
        context.startActivity(intent);
    }
}
