/*
 * Lists story templates by category and turns a chosen template into a new Story for
 * StoryActivity. setPresenter creates the TemplatePresenter stored in presenter, which is given to
 * TemplateAdapter and drives the screen through showMenus, showTemplates, showTemplate and
 * refreshRedDot. The history extra, set by HistoryActivity, switches the nav buttons and analytics
 * event names and skips the notification prompt. Results from other screens lead to reopening
 * HistoryActivity when stories exist, to an update check, or to the once-per-day interstitial.
 */
package com.brilano.storymaker.views.home;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velsavan.ad.AdManager;
import com.brilano.storymaker.R;
import com.brilano.storymaker.models.TemplateArrayBean;
import com.brilano.storymaker.models.TemplateListBean;
import com.brilano.storymaker.models.TemplateMenu;
import com.brilano.storymaker.models.TextArrayBean;
import com.brilano.storymaker.models.story.BgBean;
import com.brilano.storymaker.models.story.Story;
import com.brilano.storymaker.models.story.StorySticker;
import com.brilano.storymaker.views.history.HistoryActivity;
import com.brilano.storymaker.views.pro.ProActivity;
import com.brilano.storymaker.views.settings.SettingsActivity;
import com.brilano.storymaker.views.story.StoryActivity;
import com.brilano.storymaker.widgets.dialog.CustomDialog;

import app.storage2.AppUtils.CollectionUtils;
import ads.BaseActivity;
import app.story.core.adapter.MenuAdapter;
import app.story.core.adapter.TemplateAdapter;
import app.ui.decoration.EdgeSpacingDecoration;
import app.ui.decoration.LastItemSpacingDecoration;
import ads.BasePresenter;
import app.premium.BillingManager;
import app.photo.template.HomeScrollListener;
import app.photo.template.TemplatePresenter;
import app.photo.template.TemplatePresenterImpl;
import app.photo.template.TemplateView;
import app.ads.promo.Analytics;
import app.ads.promo.PromoDialogs;
import app.ui.touch.ClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity
        implements TemplateView {
    public RecyclerView templateRecycler;
    public RecyclerView menuRecycler;
    public TemplateAdapter templateAdapter;
    public MenuAdapter menuAdapter;
    public ImageView settingsButton;
    public ImageView closeButton;
    public static boolean closeButtonHidden;
    public LinearLayout subscribeLayout;
    /**
     * True when the activity was opened with the history extra. It chooses between two sets of
     * analytics names and shows the close button in place of settings.
     */
    public boolean fromHistory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        fromHistory = getIntent().getBooleanExtra("history", false);

        templateRecycler = (RecyclerView) findViewById(R.id.recycler_view);
        // presenter must already be set here, because the adapter receives it directly.
        templateAdapter = new TemplateAdapter((TemplatePresenter) presenter);
        templateRecycler.addItemDecoration(new LastItemSpacingDecoration());
        templateRecycler.setAdapter(templateAdapter);
        templateRecycler.addOnScrollListener(new HomeScrollListener(this));

        menuRecycler = (RecyclerView) findViewById(R.id.home_menu_rv);
        Resources res = this.getResources();
        menuRecycler.addItemDecoration(new EdgeSpacingDecoration(
                res.getDimensionPixelOffset(R.dimen.margin_m),
                res.getDimensionPixelOffset(R.dimen.margin_s),
                0,
                res.getDimensionPixelOffset(R.dimen.margin_sss)
        ));

        settingsButton = (ImageView) findViewById(R.id.home_settings_iv);
        settingsButton.setOnClickListener(
                new ClickListener(v -> {
                    Analytics.logEvent(fromHistory ? "story_template_visit" : "story_home_template_settings");
                    SettingsActivity.start((Context) HomeActivity.this);
                }));

        closeButton = (ImageView) findViewById(R.id.home_close_iv);
        closeButton.setOnClickListener(
                v -> {
                    Analytics.logEvent("story_template_close");
                    finish();
                    overridePendingTransition(0, R.anim.exit_from_top);
                });

        findViewById(R.id.home_pro_iv).setOnClickListener(
                new ClickListener(v -> {
                    Analytics.logEvent(fromHistory ? "story_template_pro" : "story_home_template_pro");
                    startActivity(new Intent(HomeActivity.this, ProActivity.class));
                }));

        subscribeLayout = (LinearLayout) findViewById(R.id.subscribe_layout);
        findViewById(R.id.subscribe_close).setOnClickListener(v -> {
            Analytics.logEvent("story_home_template_banner_close");
            subscribeLayout.setVisibility(View.GONE);
            // This is static, so the closed state outlives this activity instance. The banner is
            // also hidden whenever a menu item is chosen.
            closeButtonHidden = true;
        });
        findViewById(R.id.subscribe_btn).setOnClickListener(v -> {
            Analytics.logEvent("story_home_template_banner");
            startActivity(new Intent(HomeActivity.this, ProActivity.class));
        });

        // This must be called after both buttons are found, because updateNavButtons dereferences
        // them. A subclass can call it again later to change the choice.
        updateNavButtons(fromHistory);

        // The notification check is posted 50 ms later, and it is skipped entirely when the screen
        // was opened from the history screen.
        if (!fromHistory)
            templateRecycler.postDelayed(this::checkPushNotification, 50L);

        ((TemplatePresenter) presenter).initMenus(this);
        ((TemplatePresenter) presenter).initialize(this);
        Analytics.logEvent("story_home_template_visit");

        // maybeShowInterstitial is passed to the update check as its callback, so the daily
        // interstitial decision follows that check.
        CollectionUtils.runWhenReady(this, ready -> PromoDialogs.checkForUpdate(this, this::maybeShowInterstitial));
    }

    /**
     * Works out whether this app may post notifications and, if not, asks the user up to three
     * times to turn them on. Before KitKat the answer is taken as yes. From Oreo on, a
     * NotificationManager importance of IMPORTANCE_NONE means no. Otherwise
     * AppOpsManager.checkOpNoThrow is called by reflection with the OP_POST_NOTIFICATION value,
     * and MODE_ALLOWED means yes.
     */
    public final void checkPushNotification() {
        if (isDestroyed()) return;

        boolean areEnabled;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // getImportance is reached only on Oreo and later, because the SDK_INT test
            // short-circuits the condition.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    || ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).getImportance() != NotificationManager.IMPORTANCE_NONE) {
                AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = getApplicationInfo();
                String pkg = getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                try {
                    Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                    Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                    int value = (int) opPostNotificationValue.get(Integer.class);
                    areEnabled = ((int) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
                } catch (Exception e) {
                    e.printStackTrace();
                    areEnabled = false;
                }
            } else {
                areEnabled = false;
            }
        } else {
            areEnabled = true;
        }

        if (!areEnabled) {
            // push counts the calls made while notifications are off. The dialog appears when the
            // count is 0, 4 or 8, and each call then adds one. At 12 the method returns before
            // incrementing, so the count stops there. Example: starting from 0, successive calls
            // see 0 (dialog), 1, 2, 3, 4 (dialog), up to 8 (dialog), then 9 to 11, then 12 on
            // every call after that.
            int push = CollectionUtils.getInt(this, "push", 0);
            if (push == 12)
                return;

            if ((push % 4) == 0) {
                Resources res = getResources();
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.title = res.getString(R.string.push_title);
                builder.message = res.getString(R.string.push_body);

                builder.positiveText = res.getString(R.string.push_positive);
                builder.positiveListener = (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    // The settings screen depends on the API level. Oreo and later get the public
                    // per-app notification screen. Lollipop up to Oreo gets the same action given
                    // by string, with package and uid extras. KitKat gets the app details screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                    }
                    startActivity(intent);
                };
                builder.negativeText = res.getString(R.string.push_negative);
                builder.negativeListener = (dialog, which) -> dialog.dismiss();

                CustomDialog dialog = builder.build();
                dialog.show();
            }

            CollectionUtils.putInt(this, "push", push + 1);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent re-checks the history count, so this screen replaces itself with
        // HistoryActivity once any story is saved.
        openHistoryIfNeeded();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 273, a RESULT_OK may hand over to HistoryActivity, and both adapters
        // are redrawn for any result. Request code 4368 runs the update check with the
        // interstitial as its callback, and 4113 goes straight to the interstitial check.
        if (requestCode == 273) {
            if (resultCode == RESULT_OK) {
                openHistoryIfNeeded();
            }

            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }
            if (templateAdapter != null) {
                templateAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 4368) {
            PromoDialogs.checkForUpdate(HomeActivity.this, this::maybeShowInterstitial);
        } else if (requestCode == 4113) {
            maybeShowInterstitial();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void openHistoryIfNeeded() {
        // finish() follows startActivity so this activity leaves the back stack, and pressing back
        // from the history list does not return here.
        if (((TemplatePresenter) presenter).getHistoryCount() > 0) {
            startActivity(new Intent(HomeActivity.this, HistoryActivity.class));
            finish();
        }
    }

    /**
     * Follows the same daily rule as the history screen. Nothing happens for a destroyed activity,
     * an active purchase, or a pro_daily value that already holds today's string. Otherwise an
     * available interstitial is shown after today is recorded, or the check is retried every
     * second on templateRecycler until one is available. This version asks hasInterstitial rather
     * than isInterstitialEnabled.
     */
    public final void maybeShowInterstitial() {
        if (isDestroyed())
            return;

        if (BillingManager.getInstance().hasActivePurchases())
            return;

        String freeDate = CollectionUtils.getString(this, "pro_daily", "");
        String currentDate = CollectionUtils.todayDate();
        if (!TextUtils.equals(currentDate, freeDate)) {
            if (AdManager.getInstance().hasInterstitial("default")) {
                // show AD every day
                CollectionUtils.putString(this, "pro_daily", currentDate);
                AdManager.getInstance().showInterstitial("default", "");
            } else {
                templateRecycler.postDelayed(this::maybeShowInterstitial, 1000L);
            }
        }
    }

    /**
     * true shows only the close button; false shows only the settings button.
     */
    public void updateNavButtons(boolean loader) {
        settingsButton.setVisibility(loader ? View.GONE : View.VISIBLE);
        closeButton.setVisibility(loader ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMenus(List<TemplateMenu> menus) {
        if (menus == null)
            return;

        // Analytics event names indexed by menu position, six in all, with a different prefix when
        // the screen was opened from history. The list is sized to menus but filled independently
        // of it.
        List<String> items = new ArrayList<>(menus.size());

        if (fromHistory) {
            items.add("story_home_template_all");
            items.add("story_home_template_classic");
            items.add("story_home_template_journal");
            items.add("story_home_template_vintage");
            items.add("story_home_template_lifestyle");
            items.add("story_home_template_travel");
        } else {
            items.add("story_template_all");
            items.add("story_template_classic");
            items.add("story_template_journal");
            items.add("story_template_vintage");
            items.add("story_template_lifestyle");
            items.add("story_template_travel");
        }

        menuAdapter = new MenuAdapter();
        // A tap logs the event for its position and tells the presenter which category to show. It
        // then hides the subscribe banner and scrolls the templates back to the top.
        menuAdapter.onItemClickListener = (v, position) -> {
            // 点击统计打点
            Analytics.logEvent(items.get(position));

            ((TemplatePresenter) presenter).selectMenu(position);
            subscribeLayout.setVisibility(View.GONE);
            scrollToPosition(templateRecycler, 0);
        };
        menuRecycler.setAdapter(menuAdapter);
        // The adapter is recreated on every call, so any earlier adapter and its listener are
        // replaced, and the new menus are set after the adapter is attached.
        menuAdapter.setMenus(menus);
    }

    @Override
    public void showTemplates(List<TemplateListBean> templateList) {
        templateAdapter.setTemplates(templateList);
    }

    /**
     * Both adapters are null-checked because menuAdapter exists only after showMenus has run.
     */
    @Override
    public void refreshRedDot() {
        if (templateAdapter != null)
            templateAdapter.notifyDataSetChanged();

        if (menuAdapter != null)
            menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        TemplatePresenter presenter = (TemplatePresenter) basePresenter;
        if (presenter == null) {
            presenter = new TemplatePresenterImpl(this);
        }
        this.presenter = presenter;
    }

    /**
     * Builds a fresh Story from the template. The background is set only for a non-empty color
     * string, which Color.parseColor must recognise or it throws IllegalArgumentException. Each
     * text entry becomes one StorySticker, in the same order. StoryActivity is started with -1 in
     * the place where HistoryActivity passes a saved history id.
     */
    @Override
    public void showTemplate(TemplateArrayBean templateArrayBean) {
        if (templateArrayBean == null)
            return;

        Story story = new Story();
        story.setTemplate(templateArrayBean);

        String bgColor = templateArrayBean.getBgColor();
        if (!TextUtils.isEmpty(bgColor)) {
            BgBean bgBean = new BgBean();
            bgBean.setColor(Color.parseColor(bgColor));
            story.setBg(bgBean);
        }

        List<TextArrayBean> textArray = templateArrayBean.getTextArray();
        if (!CollectionUtils.isEmpty(textArray)) {
            List<StorySticker> stories = new ArrayList<>(textArray.size());
            for (TextArrayBean textArrayBean : textArray) {
                stories.add(new StorySticker(textArrayBean));
            }

            story.setStoryStickers(stories);
        }

        StoryActivity.start(this, story, -1);
    }
}
