// Stand-in for AdColony SDK 4.x's ad container (renamed): the overlay layout of one ad session, its element views by id and kind, the handlers its elements registered, and its AVID tracker.
package app.ads.bridge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.view.tracking.AdTracker;

public class OverlayManager extends FrameLayout {
    public final Context context;
    public final String adSessionId;
    /** Every element view by id. */
    public final Map<Integer, View> views = new HashMap<>();
    /** The overlay element views by id. */
    public final Map<Integer, AdView2> overlays = new HashMap<>();
    public final Map<Integer, EditableTextView> editableViews = new HashMap<>();
    public final Map<Integer, ButtonView> buttons = new HashMap<>();
    /** True for an editable text element, false for a button. */
    public final Map<Integer, Boolean> flags = new HashMap<>();
    public final List<BridgeHandler> handlers = new ArrayList<>();
    public final List<String> handlerNames = new ArrayList<>();
    /** The ad's AVID tracker, when it is tracked. */
    public AdTracker<?> tracker;

    public OverlayManager(Context context, String adSessionId) {
        super(context);
        this.context = context;
        this.adSessionId = adSessionId;
    }

    /** The message is for this ad session. */
    public boolean matches(BridgeMessage message) {
        return adSessionId.equals(message.data.optString("ad_session_id"));
    }
}
