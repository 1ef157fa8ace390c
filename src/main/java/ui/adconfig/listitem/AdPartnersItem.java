/*
 * Row that counts how many configured ad partners are switched on in the partner debug storage and
 * shows that count. onAttach opens BlockPartnerActivity.
 */
package ui.adconfig.listitem;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;
import app.ad.placement.ApbStorage;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.ui.BlockPartnerActivity;

import consent.items.ListItem;

import java.util.List;

public class AdPartnersItem extends ListItem {

    public AdPartnersItem() {
        this.enabled = true;
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.listitem_adpartners;
    }

    @Override
    public void bindView(View view) {
        TextView descView = view.findViewById(IdResources.adpartners_count);
        // The list and the storage are fetched again on every bind, so the count reflects the
        // current debug switches.
        List<AdPartner> adpartners = AdConfigManager.getInstance().getAdPartnerList();
        ApbStorage apbStorage = AdManager.getInstance().getPartnerManager().getPartnerDebugSwitch();
        // Partners are counted by name; for example, 3 enabled partners out of 5 give "3/5 enabled
        // (debug mode)", and an empty list gives "0/0 enabled (debug mode)".
        int num = 0;
        for (int i = 0; i < adpartners.size(); i++) {
            AdPartner p = adpartners.get(i);
            if (apbStorage.isApbEnabled(p.name)) {
                num++;
            }
        }

        String s = num + "/" + adpartners.size();
        s += " enabled (debug mode)";
        descView.setText(s);
    }

    @Override
    public void onAttach(Context context, View view) {
        Intent i = new Intent(context, BlockPartnerActivity.class);
        context.startActivity(i);
    }
}
