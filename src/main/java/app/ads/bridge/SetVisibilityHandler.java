/*
 * Shows or hides its ad view from the "visible" flag of a matching bridge message. A false or
 * missing flag gives INVISIBLE, which still keeps the view's layout space.
 */
package app.ads.bridge;

import android.view.View;

public class SetVisibilityHandler implements BridgeHandler
{
    public final AdView2 view;
    
    public SetVisibilityHandler(AdView2 adView2) {
        this.view = adView2;
    }
    
    @Override
    public void handle(final BridgeMessage bridgeMessage) {
        if (this.view.matches(bridgeMessage)) {
            final View view = this.view;
            if (bridgeMessage.data.optBoolean("visible")) {
                view.setVisibility(View.VISIBLE);
            }
            else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
