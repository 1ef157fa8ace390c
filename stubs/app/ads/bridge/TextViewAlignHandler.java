// Stand-in for AdColony SDK 4.x's overlay text field handler (renamed): aligns the text on both axes.
package app.ads.bridge;

public class TextViewAlignHandler implements BridgeHandler {
    public final EditableTextView textView;

    public TextViewAlignHandler(EditableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(BridgeMessage message) {
        if (!textView.matches(message)) return;
        textView.alignX = message.data.optInt("align_x");
        textView.alignY = message.data.optInt("align_y");
        textView.setGravity(textView.alignmentGravity(true, textView.alignX) | textView.alignmentGravity(false, textView.alignY));
    }
}
