/*
 * Debug screen built as one list: an Operations section with a UserConsent button, then a Modules
 * section with one row per module in the shared ModuleRegistry. Tapping a row calls that item's
 * onAttach with this activity and the tapped view.
 */
package com.velsavan.core.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velsavan.core.ZenModule;

import app.consent.ui.LayoutIds;
import app.consent.ui.ModuleRegistry;
import app.consent.ui.ViewIds;
import consent.core.DebugConsentClickListener;
import consent.core.ItemAdapter;
import consent.items.ButtonItem;
import consent.items.ListItem;
import consent.items.ModuleItem;
import consent.items.SectionItem;

import java.util.ArrayList;
import java.util.List;

public class ZenCoreDebugActivity extends Activity {

    public ListView moduleList;
    public List<ListItem> items;
    public ItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_zen_core_debug);
        List<ListItem> items = new ArrayList<ListItem>();
        items.add(new SectionItem("Operations"));
        items.add(new ButtonItem("UserConsent", new DebugConsentClickListener(this)));
        items.add(new SectionItem("Modules"));

        ModuleRegistry moduleRegistry = ModuleRegistry.Holder.instance;
        // The registry's values are copied first, so the list holds the modules present when the
        // screen opens. Their order follows the map's iteration order.
        for (ZenModule module:new ArrayList<>(moduleRegistry.modules.values())) {
            items.add(new ModuleItem(module));
        }
        // The click listener looks items up by position, so it must index the same list the
        // adapter shows. Section headers take positions too, and that keeps the indices aligned.
        this.items = items;
        this.adapter = new ItemAdapter(this.items, this);
        this.moduleList = (ListView)findViewById(ViewIds.module_list);
        this.moduleList.setAdapter(this.adapter);
        this.moduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,View v, int position, long id){
                ZenCoreDebugActivity.this.items.get(position).onAttach(ZenCoreDebugActivity.this, v);
            }
        });
    }
}
