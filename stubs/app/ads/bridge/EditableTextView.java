// Stand-in for AdColony SDK 4.x's overlay text field (renamed): its id and ad session, font size and style.
package app.ads.bridge;

import android.content.Context;
import android.widget.EditText;

public class EditableTextView extends EditText {
    public final int elementId;
    public final String adSessionId;
    public int fontSize;
    public int fontStyle;

    public EditableTextView(Context context, int elementId, String adSessionId) {
        super(context);
        this.elementId = elementId;
        this.adSessionId = adSessionId;
    }

    /** The message is for this element of this ad session. */
    public boolean matches(BridgeMessage message) {
        return message.data.optInt("id") == elementId && adSessionId.equals(message.data.optString("ad_session_id"));
    }
}
