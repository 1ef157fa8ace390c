/*
 * Row with one switch whose initial state and change listener both come from the constructor.
 */
package ui.adconfig.listitem;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;

import consent.items.ListItem;

public class SwitchItem extends ListItem {
    public CompoundButton.OnCheckedChangeListener listener;
    public boolean checked;

    public SwitchItem(boolean checked, CompoundButton.OnCheckedChangeListener listener){
        this.enabled = true;
        this.listener = listener;
        this.checked = checked;
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.listitem_switchbutton;
    }

    @Override
    public void bindView(View view) {
        Switch showButton = view.findViewById(IdResources.listitem_switchbutton_show);
        // The listener is attached before setChecked, so binding onto a switch whose current state
        // differs from checked fires the listener with that value.
        showButton.setOnCheckedChangeListener(listener);
        showButton.setChecked(checked);
    }
}
