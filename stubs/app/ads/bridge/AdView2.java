// Stand-in for AdColony SDK 4.x's overlay element view (renamed): its id and ad session, and where it sits.
package app.ads.bridge;

import android.content.Context;
import android.view.View;

public class AdView2 extends View {
    public final int elementId;
    public final String adSessionId;
    public int x;
    public int y;
    public int width;
    public int height;

    public AdView2(Context context, int elementId, String adSessionId) {
        super(context);
        this.elementId = elementId;
        this.adSessionId = adSessionId;
    }

    /** The message is for this element of this ad session. */
    public boolean matches(BridgeMessage message) {
        return message.data.optInt("id") == elementId && adSessionId.equals(message.data.optString("ad_session_id"));
    }
}
