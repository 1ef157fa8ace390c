// Stand-in for AdColony SDK 4.x's overlay text field handler (renamed): sets the background colour.
package app.ads.bridge;

public class TextViewBackgroundColorHandler implements BridgeHandler {
    public final EditableTextView textView;

    public TextViewBackgroundColorHandler(EditableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(BridgeMessage message) {
        if (!textView.matches(message)) return;
        textView.backgroundColor = message.data.optString("background_color");
        textView.setBackgroundColor(AdUtils.parseColor(textView.backgroundColor));
    }
}
