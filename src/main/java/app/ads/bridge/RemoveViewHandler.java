/*
 * Removes an overlay named by the "id" in a bridge message addressed to this container. The id is
 * taken out of both the container's views map and its overlays map. The overlay view is detached
 * only when both maps held an entry; otherwise the callback id and the id are logged.
 */
package app.ads.bridge;

import android.view.View;

public class RemoveViewHandler implements BridgeHandler
{
    public final OverlayManager container;
    
    public RemoveViewHandler(final OverlayManager container) {
        this.container = container;
    }
    
    @Override
    public void handle(final BridgeMessage bridgeMessage) {
        if (this.container.matches(bridgeMessage)) {
            final OverlayManager container = this.container;
            final int optInt = bridgeMessage.data.optInt("id");
            // Both removals run before the check, so an id found in only one map is still dropped
            // from that map.
            final View view = container.views.remove(Integer.valueOf(optInt));
            final AdView2 adView = container.overlays.remove(Integer.valueOf(optInt));
            if (view != null && adView != null) {
                container.removeView(adView);
                return;
            }
            Logger.log(0, 0, bridgeMessage.callbackId + " " + optInt, false);
        }
    }
}
