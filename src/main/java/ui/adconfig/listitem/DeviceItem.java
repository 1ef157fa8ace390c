/*
 * Row showing the device codename and model, with a checkbox bound to the flag in the shared
 * SettingsHolder.INSTANCE; each change of the checkbox writes straight to that field.
 */
package ui.adconfig.listitem;

import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;
import app.ad.placement.SettingsHolder;

import consent.items.ListItem;

public class DeviceItem extends ListItem {

    @Override
    public int getLayoutId() {
        return LayoutResources.listitem_baddevicemgr;
    }

    @Override
    public void bindView(View view) {
        TextView deviceIdView = view.findViewById(IdResources.device_id);
        // For example, DEVICE "alpha" and MODEL "X1" display as "alpha(X1)".
        deviceIdView.setText(String.format("%s(%s)", Build.DEVICE, Build.MODEL));
        CheckBox checkBox = view.findViewById(IdResources.baddevicemgr_isenabled);
        // The box is checked before the listener exists, so binding the row does not write the
        // flag.
        checkBox.setChecked(SettingsHolder.INSTANCE.flag);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingsHolder holder = SettingsHolder.INSTANCE;
                // The field is written only when the value actually differs from the current one.
                if (holder.flag != isChecked) {
                    holder.flag = isChecked;
                }
            }
        });
    }
}
