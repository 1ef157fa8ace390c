// Stand-in for AdColony SDK 4.x's overlay text button (renamed): placed in its container at the message's bounds with its text.
package app.ads.bridge;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class ButtonView extends Button {
    public final BridgeMessage message;
    public final int elementId;
    public final OverlayManager container;

    public ButtonView(Context context, BridgeMessage message, int elementId, OverlayManager container) {
        super(context);
        this.message = message;
        this.elementId = elementId;
        this.container = container;
    }

    public ButtonView(Context context, int style, BridgeMessage message, int elementId, OverlayManager container) {
        super(context, null, 0, style);
        this.message = message;
        this.elementId = elementId;
        this.container = container;
    }

    public void initialize() {
        JSONObject data = message.data;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(data.optInt("width"), data.optInt("height"));
        params.setMargins(data.optInt("x"), data.optInt("y"), 0, 0);
        setText(data.optString("text"));
        container.addView(this, params);
    }
}
