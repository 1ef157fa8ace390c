/*
 * Debug screen for one live placement, chosen by the "adType" and "adSlot" intent extras. Its rows
 * are a control row, then a header, then one row per cached ad instance. The control row is an
 * on/off switch for a banner and a show button for other types. As a Placement listener it
 * rebuilds the rows on the UI thread whenever an instance is added or removed. For rewarded video
 * it also takes ad callbacks and shows a dialog when a reward is granted.
 */
package com.velsavan.ad.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.velsavan.ad.AdListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.manager.AdInterstitialManager;
import com.velsavan.ad.manager.AdRewardedVideoManager;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Placement;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;
import ad.banner.BannerView;
import app.ad.placement.BannerRegistry;
import ui.adconfig.listitem.AdInstanceItem;
import ui.adconfig.listitem.ShowButtonItem;
import ui.adconfig.listitem.SwitchItem;
import consent.core.ItemAdapter;
import consent.items.ListItem;
import consent.items.SectionItem;

import java.util.ArrayList;
import java.util.List;

public class ZenAdRuntimePlacementActivity extends Activity implements AdListener, Placement.Listener {
    public Placement placement;

    public ListView listView;
    public List<ListItem> items;
    public ItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.activity_zen_ad_runtime_placement);

        final String adType = getIntent().getStringExtra("adType");
        final String adSlot = getIntent().getStringExtra("adSlot");

        // Any adType other than these three leaves placement null, which the check below turns
        // into closing the screen. The banner case ignores adSlot.
        switch (adType){
            case "banner":
                placement = BannerRegistry.instance.getBannerPlacement();
                break;
            case "interstitial":
                placement = AdInterstitialManager.getInstance().getPlacement(adSlot);
                break;
            case "rewardedVideo":
                placement = AdRewardedVideoManager.getInstance().getPlacement(adSlot);
                // Only rewarded video registers for ad callbacks, and this happens before the null
                // check. onDestroy removes the listener for every type.
                AdManager.getInstance().addRewardedVideoListener(this);
                break;
        }

        if(placement == null) {
            LogTool.e("ZAD: RuntimePlacementActivity",
                    "no valid placement is found by type:" + adType + " slot:" + adSlot);
            finish();
            return;
        }

        items = new ArrayList<>();
        // Rows are filled before the adapter is built, so the first draw already shows them.
        refreshItems();

        listView = (ListView) findViewById(IdResources.placement_content_list);
        adapter = new ItemAdapter(items, this);
        listView.setAdapter(adapter);

        // Registered last, so no placement callback runs before adapter exists.
        placement.addListener(this);
    }

    /**
     * Rebuilds items in place: one control row, a header, then one row per cached instance. An
     * interstitial with two cached instances gives four rows. Callers notify the adapter
     * afterwards.
     */
    public void refreshItems(){
        items.clear();

        if(placement.getAdType().equals("banner")) {
            BannerView bv = BannerRegistry.instance.bannerView;
            // The switch starts on only when a banner view exists and is currently shown.
            items.add(new SwitchItem(bv!=null&&bv.isShown(), new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton btn, boolean isOn) {
                    if (isOn)
                        AdManager.getInstance().showBanner(0, ZenAdRuntimePlacementActivity.this);
                    else
                        AdManager.getInstance().hideBanner();
                }
            }));
        } else{
            items.add(new ShowButtonItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (placement.getAdType()) {
                        // Banner placements get the switch instead, so this case does nothing.
                        case "banner":
                            break;
                        case "interstitial":
                            AdInterstitialManager.getInstance().show(placement.getSlot(), null);
                            break;
                        case "rewardedVideo":
                            AdRewardedVideoManager.getInstance().show(placement.getSlot(), null);
                            break;
                    }
                }
            }));
        }

        items.add(new SectionItem("cached instances:"));

        AdInstance[] instances = placement.getAdInstanceArray();
        for(AdInstance instance : instances) {
            items.add(new AdInstanceItem(instance));
        }
    }

    @Override
    public void onAdClosed(final String placementId, final String reward, final boolean hasReward) {
        // A close without a reward shows nothing.
        if (hasReward) {
            // The callback may arrive off the main thread, and the dialog has to be built on it.
            ZenAdRuntimePlacementActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ZenAdRuntimePlacementActivity.this);
                    builder.setTitle("Ad Callback")
                            .setMessage("RewardedVideo - Reward Got: " + placementId + " : " + reward)
                            .setPositiveButton("确定",null)
                            .show();
                }
            });
        }
    }
    @Override
    public void onAdOpened(String s, String s1) {
    }

    @Override
    public void onAdOpenFailed(String s, String s1) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().removeRewardedVideoListener(this);
    }

    @Override
    public void onAdInstanceAdded(Placement placement, AdInstance instance) {
        // The rebuild and the adapter notification both run on the UI thread, so the list does not
        // change under the adapter between the two steps.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshItems();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onAdInstanceRemoved(Placement placement) {
        // Same rebuild as for an added instance; a removed instance no longer appears in
        // getAdInstanceArray.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshItems();
                adapter.notifyDataSetChanged();
            }
        });
    }
}
