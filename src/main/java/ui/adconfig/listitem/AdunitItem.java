/*
 * Row showing one ad unit's partner, id, eCPM, auto-reward delay and bidding flag. AdInstanceItem
 * extends it and calls its bindView to fill these same fields.
 */
package ui.adconfig.listitem;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;

import com.velsavan.ad.model.po.Adunit;

import consent.items.ListItem;

public class AdunitItem extends ListItem {

    public Adunit adunit;

    public AdunitItem(Adunit adunit) {
        this.adunit = adunit;
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.listitem_adunit;
    }

    @Override
    public void bindView(View view) {
        TextView partnerView = view.findViewById(IdResources.adunit_partner);
        TextView idView = view.findViewById(IdResources.adunit_id);
        TextView ecpmView = view.findViewById(IdResources.ecpm);
        CheckBox isbiddingView = view.findViewById(IdResources.isbidding);
        TextView autoRewardView = view.findViewById(IdResources.autoRewardAfterSeconds);
        partnerView.setText(adunit.partner);
        idView.setText(adunit.id);
        // String.valueOf turns the values into text; passing an int straight to setText would
        // select the resource-id overload instead.
        ecpmView.setText(String.valueOf(adunit.ecpm));
        autoRewardView.setText(String.valueOf(adunit.autoRewardAfterSeconds));
        isbiddingView.setChecked(adunit.isBidding);
        // The checkbox only displays isBidding; disabling it stops the user from toggling it.
        isbiddingView.setEnabled(false);
    }
}
