// Stand-in for AdColony SDK 4.x's overlay text field handler (renamed): shows or hides the field (hidden keeps its place).
package app.ads.bridge;

import android.view.View;

public class TextViewVisibleHandler implements BridgeHandler {
    public final EditableTextView textView;

    public TextViewVisibleHandler(EditableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(BridgeMessage message) {
        if (!textView.matches(message)) return;
        textView.setVisibility(message.data.optBoolean("visible") ? View.VISIBLE : View.INVISIBLE);
    }
}
