/*
 * Sets its ad view's background from the "color" string of a bridge message addressed to that
 * view, after parsing it with AdUtils.parseColor.
 */
package app.ads.bridge;

import android.view.View;

public class SetBackgroundColorHandler implements BridgeHandler
{
    public final AdView2 view;
    
    public SetBackgroundColorHandler(AdView2 adView2) {
        this.view = adView2;
    }
    
    @Override
    public void handle(final BridgeMessage bridgeMessage) {
        if (this.view.matches(bridgeMessage)) {
            final View view = this.view;
            view.setBackgroundColor(AdUtils.parseColor(bridgeMessage.data.optString("color")));
        }
    }
}
