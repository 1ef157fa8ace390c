/*
 * Placement row with the same display as PlacementItem. On attach it opens
 * ZenAdRuntimePlacementActivity and passes the placement's ad type and slot instead of its JSON.
 */
package ui.adconfig.listitem;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velsavan.ad.model.bo.Placement;
import com.velsavan.ad.ui.ZenAdRuntimePlacementActivity;

public class RuntimePlacementItem extends PlacementItem {
    public RuntimePlacementItem(Placement placement) {
        super(placement);
        this.enabled = true;
    }

    @Override
    public void onAttach(Context context, View view) {
        Intent placementIntent = new Intent(context, ZenAdRuntimePlacementActivity.class);
        // Only the type and the slot are sent, under the keys "adType" and "adSlot".
        placementIntent.putExtra("adType", placement.getAdType());
        placementIntent.putExtra("adSlot", placement.getSlot());
        context.startActivity(placementIntent);
    }
}
