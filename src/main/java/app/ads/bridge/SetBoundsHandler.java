/*
 * Moves and resizes its ad view from a matching message's "x", "y", "width" and "height" values,
 * where missing keys read as 0. The values are stored on the view and then written into its layout
 * params as left and top margins plus size.
 */
package app.ads.bridge;

import android.widget.FrameLayout;

import org.json.JSONObject;

public class SetBoundsHandler implements BridgeHandler
{
    public final AdView2 view;
    
    public SetBoundsHandler(AdView2 adView2) {
        this.view = adView2;
    }
    
    @Override
    public void handle(final BridgeMessage bridgeMessage) {
        if (this.view.matches(bridgeMessage)) {
            final AdView2 view = this.view;
            final JSONObject data = bridgeMessage.data;
            view.x = data.optInt("x");
            view.y = data.optInt("y");
            view.width = data.optInt("width");
            view.height = data.optInt("height");
            // The cast requires the view to sit in a FrameLayout. Setting the params again makes
            // the new margins and size take effect.
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
            layoutParams.setMargins(view.x, view.y, 0, 0);
            layoutParams.width = view.width;
            layoutParams.height = view.height;
            view.setLayoutParams(layoutParams);
        }
    }
}
