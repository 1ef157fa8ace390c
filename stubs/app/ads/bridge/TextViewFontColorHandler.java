// Stand-in for AdColony SDK 4.x's overlay text field handler (renamed): sets the text colour.
package app.ads.bridge;

public class TextViewFontColorHandler implements BridgeHandler {
    public final EditableTextView textView;

    public TextViewFontColorHandler(EditableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(BridgeMessage message) {
        if (!textView.matches(message)) return;
        textView.fontColor = message.data.optString("font_color");
        textView.setTextColor(AdUtils.parseColor(textView.fontColor));
    }
}
