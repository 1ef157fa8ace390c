/*
 * Row with a title and a switch for one ad type. The switch starts from AdManager's enabled state
 * and writes each toggle back through setAdTypeEnabled.
 */
package ui.adconfig.listitem;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;

import com.velsavan.ad.AdManager;

import consent.items.ListItem;

public class AdTypeItem extends ListItem {
    public String adType;
    public AdTypeItem(String type) {
        adType = type;
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.listitem_adtype;
    }

    @Override
    public void bindView(View view) {
        TextView titleView = view.findViewById(IdResources.listitem_title);
        titleView.setText(adType);
        Switch isEanbledView = view.findViewById(IdResources.listitem_adtype_enabled);
        // The switch state is set before this item's listener is installed, so binding the row
        // does not call setAdTypeEnabled for this type.
        isEanbledView.setChecked(AdManager.getInstance().isAdTypeEnabled(adType));
        isEanbledView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AdManager.getInstance().setAdTypeEnabled(adType, isChecked);
            }
        });
    }
}
