// Stand-in for AdColony SDK 4.x's overlay text field handler (renamed): moves and sizes the field in its container.
package app.ads.bridge;

import android.widget.FrameLayout;

public class TextViewBoundsHandler implements BridgeHandler {
    public final EditableTextView textView;

    public TextViewBoundsHandler(EditableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(BridgeMessage message) {
        if (!textView.matches(message)) return;
        textView.x = message.data.optInt("x");
        textView.y = message.data.optInt("y");
        textView.width = message.data.optInt("width");
        textView.height = message.data.optInt("height");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
        params.setMargins(textView.x, textView.y, 0, 0);
        params.width = textView.width;
        params.height = textView.height;
        textView.setLayoutParams(params);
    }
}
