/*
 * Row for one ad placement showing its slot, its cache fill and an enable switch that writes to
 * the placement. onAttach opens ZenAdConfigPlacementActivity with the placement's JSON.
 * RuntimePlacementItem reuses this binding and replaces onAttach.
 */
package ui.adconfig.listitem;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;
import app.util.text.format.LogMessageBuilder;

import com.velsavan.ad.model.bo.Placement;
import com.velsavan.ad.ui.ZenAdConfigPlacementActivity;

import consent.items.ListItem;

public class PlacementItem extends ListItem {
    public Placement placement;

    public PlacementItem(Placement placement) {
        this.placement = placement;
        this.enabled = true;
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.listitem_adplacement;
    }

    @Override
    public void bindView(View view) {
        TextView slotView = view.findViewById(IdResources.listitem_placement_title);
        String slot = placement.getSlot();
        // A non-default placement also shows its alternate; for example, slot "home" with
        // alternate "home_b" reads "home -> home_b".
        if (!placement.isDefault()) {
            slot += " -> " + placement.getAlternate();
        }
        slotView.setText(slot);

        TextView cachedView = view.findViewById(IdResources.listitem_placement_detail);
        // The detail line shows the cached count and the maximum cache count, separated by "/".
        cachedView.setText(LogMessageBuilder.newBuilderWith("cached:").append(placement.getCachedCount()).append("/").append(placement.getMaxCacheCount()).toString());

        Switch isEnableView = view.findViewById(IdResources.listitem_placement_isenable);
        // The state is set before the listener, so binding does not call setEnabled on the
        // placement.
        isEnableView.setChecked(placement.isEnabled());
        isEnableView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                placement.setEnabled(isChecked);
            }
        });
        // The default placement's switch still shows its state but is disabled, so the user cannot
        // toggle it.
        if (placement.isDefault()) {
            isEnableView.setEnabled(false);
        }
    }

    @Override
    public void onAttach(Context context, View view) {
        Intent placementIntent = new Intent(context, ZenAdConfigPlacementActivity.class);
        // The whole ad placement goes to the activity as a JSON string under the key "placement".
        placementIntent.putExtra("placement", placement.getAdPlacement().toJSON());
        context.startActivity(placementIntent);
    }
}
