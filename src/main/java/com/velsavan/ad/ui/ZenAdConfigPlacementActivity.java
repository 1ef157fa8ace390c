/*
 * Debug screen that lists one ad placement's configuration, received as a JSON string in the
 * "placement" intent extra. onCreate parses it and closes the screen if parsing yields null.
 * Otherwise it flattens each adunit group into a header row followed by one row per adunit, and
 * shows these rows in a ListView through ItemAdapter.
 */
package com.velsavan.ad.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Placement;
import com.velsavan.ad.model.po.AdPlacement;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;
import ui.adconfig.listitem.AdunitGroupItem;
import ui.adconfig.listitem.AdunitItem;
import consent.core.ItemAdapter;
import consent.items.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZenAdConfigPlacementActivity extends Activity implements Placement.Listener {
    public AdPlacement placement;

    public ListView listView;
    public List<ListItem> items;
    public ItemAdapter adapter;

    @Override
    public void onAdInstanceAdded(Placement placement, AdInstance instance) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdInstanceRemoved(Placement placement) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.activity_zen_ad_config_placement);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extra is cast to String. AdPlacement.fromJSON may return null, which is handled just
        // below.
        String placementStr = (String) bundle.get("placement");
        placement = AdPlacement.fromJSON(placementStr);
        if(placement == null) {
            LogTool.e("ZAD:ZenAdPlacementActivity ->",
                    "onCreate failed, no placement instance received from intent.");
            finish();
            // Returning stops list building on an activity that is already closing.
            return;
        }

        List<ListItem> items = new ArrayList<>();

        // Row order follows the map's iteration order. A group with two adunits yields three rows:
        // its header, then the two adunits.
        for(Map.Entry<String, AdunitGroup> group : placement.adunitGroup.entrySet()){
            AdunitGroupItem agi = new AdunitGroupItem(group.getKey(), group.getValue());

            items.add(agi);

            for(Adunit adunit: group.getValue().adunits) {
                AdunitItem ui = new AdunitItem(adunit);
                items.add(ui);
            }
        }

        // The local list becomes the field, so the field and the adapter refer to the same rows.
        this.items = items;

        listView = findViewById(IdResources.placement_content_list);

        // The adapter is given the application context rather than this activity.
        adapter = new ItemAdapter(items, getApplicationContext());
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
