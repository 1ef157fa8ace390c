// Stand-in for AdColony SDK 4.x's overlay text field handler (renamed): sets the text.
package app.ads.bridge;

public class TextViewSetTextHandler implements BridgeHandler {
    public final EditableTextView textView;

    public TextViewSetTextHandler(EditableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(BridgeMessage message) {
        if (!textView.matches(message)) return;
        textView.text = message.data.optString("text");
        textView.setText(textView.text);
    }
}
