// Stand-in for AdColony SDK 4.x's overlay text field (renamed): its id and ad session, the message that made it, its container, bounds, font, colours, text and alignment.
package app.ads.bridge;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;

public class EditableTextView extends EditText {
    public final int elementId;
    public String adSessionId;
    public BridgeMessage message;
    public OverlayManager container;
    public int x;
    public int y;
    public int width;
    public int height;
    public int fontFamily;
    public int fontSize;
    public int fontStyle;
    public String backgroundColor;
    public String fontColor;
    public String text;
    public int alignX;
    public int alignY;

    public EditableTextView(Context context, int elementId, String adSessionId) {
        super(context);
        this.elementId = elementId;
        this.adSessionId = adSessionId;
    }

    public EditableTextView(Context context, BridgeMessage message, int elementId, OverlayManager container) {
        super(context);
        this.message = message;
        this.elementId = elementId;
        this.container = container;
    }

    /** The message is for this element of this ad session. */
    public boolean matches(BridgeMessage message) {
        return message.data.optInt("id") == elementId && adSessionId.equals(message.data.optString("ad_session_id"));
    }

    /** The gravity of an alignment code on one axis: 0 start, 1 centre, 2 end; else none. */
    public int alignmentGravity(boolean horizontal, int align) {
        switch (align) {
            case 0:
                return horizontal ? Gravity.LEFT : Gravity.TOP;
            case 1:
                return horizontal ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL;
            case 2:
                return horizontal ? Gravity.RIGHT : Gravity.BOTTOM;
            default:
                return 0;
        }
    }
}
