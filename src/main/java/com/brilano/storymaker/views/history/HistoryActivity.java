/*
 * Shows the user's saved stories in a grid and lets them reopen or delete one, or start a new one.
 * The HistoryPresenter stored in presenter loads the list and hands it to showHistories, which
 * either fills the adapter or, when the list is empty, sends the user to HomeActivity and
 * finishes. Long-pressing an item opens a bottom sheet, and its delete path asks for confirmation
 * before passing the item to the presenter. For users without a purchase, the first resume shows a
 * one-time video reward dialog. Later resumes run an update check followed by a once-per-day
 * interstitial, with flags stored through CollectionUtils recording what has already been shown.
 */
package com.brilano.storymaker.views.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsavan.ad.AdManager;
import com.brilano.storymaker.R;
import com.brilano.storymaker.models.History;
import com.brilano.storymaker.views.home.HomeActivity;
import com.brilano.storymaker.views.pro.ProActivity;
import com.brilano.storymaker.views.settings.SettingsActivity;
import com.brilano.storymaker.views.story.StoryActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brilano.storymaker.widgets.dialog.CustomDialog;

import app.storage2.AppUtils.CollectionUtils;
import ads.BaseActivity;
import app.story.core.adapter.HistoryAdapter;
import app.ui.decoration.GridSpacingDecoration;
import ads.BasePresenter;
import app.premium.BillingManager;
import app.photo.history.HistoryPresenter;
import app.photo.history.HistoryPresenterImpl;
import app.photo.history.HistoryView;
import app.ads.promo.Analytics;
import app.ads.promo.PromoDialogs;
import app.ads.promo.VersionFetchTask;
import app.ui.touch.ClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends BaseActivity
        implements HistoryView {
    /**
     * This is static so other screens can read it. It is set true in onCreate and set false just
     * before the activity finishes for an empty list.
     */
    public static boolean historyVisible;
    public HistoryAdapter adapter;
    public TextView tipsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        findViewById(R.id.his_settings_iv).setOnClickListener(
                new ClickListener(v -> SettingsActivity.start((Context) this))
        );
        findViewById(R.id.his_pro_iv).setOnClickListener(
                new ClickListener(v -> {
                    Analytics.logEvent("story_mystories_pro");
                    ProActivity.start((Context) this);
                })
        );

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new GridSpacingDecoration(
                CollectionUtils.dpToPx(this, 100.0F),
                CollectionUtils.dpToPx(this, 7.0F)
        ));

        adapter = new HistoryAdapter();
        // A tap opens StoryActivity with the stored story and its id, the same as the sheet's edit
        // action, so the editor works on the saved entry.
        adapter.onItemClickListener = position -> {
            History history = adapter.histories.get(position);
            if (history != null) {
                StoryActivity.start(HistoryActivity.this, history.getStory(), history.getId());
            }
        };
        adapter.onItemLongClickListener = (v, position) -> {
            // The item is looked up once, when the sheet opens; the edit and delete actions below
            // both use that captured entry.
            History history = adapter.histories.get(position);
            BottomSheetDialog sheet = new BottomSheetDialog(HistoryActivity.this);
            sheet.setOwnerActivity(HistoryActivity.this);
            sheet.setContentView(R.layout.sheet_history);

            View editView = sheet.findViewById(R.id.edit_story);
            editView.setOnClickListener(
                    new ClickListener(view -> {
                        sheet.dismiss();

                        if (history != null) {
                            StoryActivity.start(HistoryActivity.this, history.getStory(), history.getId());
                        }
                    }));
            View cancelView = sheet.findViewById(R.id.cancel_tv);
            cancelView.setOnClickListener(view -> sheet.dismiss());
            View deleteView = sheet.findViewById(R.id.delete_story);
            deleteView.setOnClickListener(view -> {
                Analytics.logEvent("story_mystories_delete");
                sheet.dismiss();

                CustomDialog.Builder builder = new CustomDialog.Builder(HistoryActivity.this);
                builder.message = getString(R.string.mystory_delete_popup);
                builder.negativeText = getString(R.string.mystory_popup_cancel);
                builder.negativeListener = (dialog, which) -> dialog.dismiss();
                builder.positiveText = getString(R.string.mystory_popup_delete);
                // Deletion happens only through this confirm button, never directly from the
                // sheet.
                builder.positiveListener = (dialog, which) -> {
                    dialog.dismiss();

                    ((HistoryPresenter) presenter).deleteHistory(history);
                };
                CustomDialog dialog = builder.build();
                dialog.show();
            });
            sheet.show();
        };
        recyclerView.setAdapter(adapter);

        findViewById(R.id.his_add).setOnClickListener(view -> openHome());

        tipsView = (TextView) findViewById(R.id.tips);
        // The tip is made visible first, then the history_key flag decides whether it stays. The
        // flag defaults to true, so the tip shows on the first launch and the flag is written
        // false at once, which hides the tip on every later creation.
        CollectionUtils.setVisibility(tipsView, View.VISIBLE);
        if (CollectionUtils.getBoolean(HistoryActivity.this, "history_key", true)) {
            tipsView.setVisibility(View.VISIBLE);
            CollectionUtils.putBoolean(this, "history_key", false);
        } else {
            tipsView.setVisibility(View.GONE);
        }

        // Tapping the tip opens the template screen and also hides the tip.
        tipsView.setOnClickListener(view -> {
            Analytics.logEvent("story_mystories_add");
            openHome();
            tipsView.setVisibility(View.GONE);
        });

        ((HistoryPresenter) presenter).initialize(this);
        // showHistories resets this to false when the loaded list is empty.
        historyVisible = true;
        Analytics.logEvent("story_mystories_visit");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the list when the activity receives a new intent. The null check skips the
        // reload when no presenter has been set.
        if (presenter != null) {
            ((HistoryPresenter) presenter).initialize(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the first-run tip on leaving, so it shows during one visit at most.
        tipsView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything below runs only while the activity is alive and only for users without an
        // active purchase.
        if (!isDestroyed() && !BillingManager.getInstance().hasActivePurchases()) {
            // video free reward
            if (!CollectionUtils.getBoolean(this, "video_reward", false)) {
                CollectionUtils.putBoolean(this, "video_reward", true);

                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_video_reward, null);
                builder.contentView = contentView;
                CustomDialog dialog = builder.build();

                contentView.findViewById(R.id.close_iv).setOnClickListener(
                        view -> dialog.dismiss());
                contentView.findViewById(R.id.later_tv).setOnClickListener(
                        view -> dialog.dismiss());
                contentView.findViewById(R.id.settings_tv).setOnClickListener(
                        view -> {
                            SettingsActivity.start((Context) HistoryActivity.this);
                            dialog.dismiss();
                        });
                TextView titleView = (TextView) contentView.findViewById(R.id.title);
                titleView.setText(PromoDialogs.highlightText(getResources().getString(R.string.videoad_profeatures_forfree)));

                dialog.show();
            } else if (!isDestroyed()) {
                if (!BillingManager.getInstance().hasActivePurchases()) {
                    // maybeShowInterstitial is given to the update check as its callback, so the
                    // daily interstitial decision runs through that check.
                    PromoDialogs.checkForUpdate(this, () -> maybeShowInterstitial());
                } else {
                    // app update, checked once a day
                    String update = CollectionUtils.getString(this, "update", "");
                    long time = System.currentTimeMillis();
                    String today = new SimpleDateFormat("yyyy_MM_dd").format(new Date(time));
                    if (!TextUtils.equals(update, today)) {
                        new VersionFetchTask(
                                newVersion -> PromoDialogs.showUpdateDialog(this, today, newVersion)
                        ).execute();
                    }
                }
            }
        }

        // The flag is cleared on every resume as well as in onCreate, so the tip cannot reappear
        // once this screen has been resumed.
        CollectionUtils.putBoolean(HistoryActivity.this, "history_key", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 273 with RESULT_OK reloads the list. Request code 4113 runs the
        // interstitial check whatever the result code is.
        if (requestCode == 273 && resultCode == RESULT_OK) {
            ((HistoryPresenter) presenter).initialize(this);
        } else if (requestCode == 4113) {
            maybeShowInterstitial();
        }
    }

    /**
     * The history extra tells HomeActivity it was opened from here. That switches HomeActivity to
     * its close-button layout and its template analytics names.
     */
    public final void openHome() {
        Intent homeIntent = new Intent(this, HomeActivity.class);
        homeIntent.putExtra("history", true);
        startActivity(homeIntent);
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_alpha);
    }

    /**
     * Shows at most one interstitial per day for free users, by comparing the stored pro_daily
     * string with CollectionUtils.todayDate(). If pro_daily already equals today's value, the call
     * returns at once. Otherwise, an enabled placement records today and shows the ad, so any
     * later call that day does nothing. If the placement is not enabled, the check reruns every
     * second through tipsView until it is enabled, the activity is destroyed or a purchase
     * appears.
     */
    public final void maybeShowInterstitial() {
        if (isDestroyed())
            return;

        if (BillingManager.getInstance().hasActivePurchases())
            return;

        String freeDate = CollectionUtils.getString(this, "pro_daily", "");
        String currentDate = CollectionUtils.todayDate();
        if (!TextUtils.equals(freeDate, currentDate)) {
            if (AdManager.getInstance().isInterstitialEnabled("default")) {
                // show AD every day
                CollectionUtils.putString(this, "pro_daily", CollectionUtils.todayDate());
                AdManager.getInstance().showInterstitial("default", "");
            } else {
                tipsView.postDelayed(this::maybeShowInterstitial, 1000L);
            }
        }
    }

    @Override
    public void showHistories(List<History> histories) {
        // Wrapped in runOnUiThread so it can be called from any thread and still touch views.
        runOnUiThread(() -> {
            // An empty list leaves nothing to show, so the screen hands over to HomeActivity and
            // closes itself.
            if (CollectionUtils.isEmpty(histories)) {
                Intent homeIntent = new Intent(this, HomeActivity.class);
                startActivity(homeIntent);
                historyVisible = false;
                finish();
            } else {
                adapter.setHistories(histories);
            }
        });
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        // When no presenter is supplied, a HistoryPresenterImpl bound to this view is created, so
        // presenter is never null after this call.
        HistoryPresenter presenter = (HistoryPresenter) basePresenter;
        if (presenter == null) {
            presenter = new HistoryPresenterImpl(this);
        }
        this.presenter = presenter;
    }
}
