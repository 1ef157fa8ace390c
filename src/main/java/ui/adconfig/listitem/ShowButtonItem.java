/*
 * Row holding a single button whose click handler is supplied by whoever creates the item and
 * attached again on every bind.
 */
package ui.adconfig.listitem;

import android.view.View;
import android.widget.Button;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;

import consent.items.ListItem;

public class ShowButtonItem extends ListItem {
    public View.OnClickListener onClickListener;

    public ShowButtonItem(View.OnClickListener onClickListener) {
        this.enabled = true;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.listitem_showbutton;
    }

    @Override
    public void bindView(View view) {
        Button showButton = view.findViewById(IdResources.listitem_showbutton_show);
        // The same listener object is set on each bind; a null listener leaves the button with no
        // click handler.
        showButton.setOnClickListener(onClickListener);
    }
}
