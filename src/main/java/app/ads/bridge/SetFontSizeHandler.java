/*
 * Stores the "font_size" value of a matching bridge message on the text view and applies it with
 * setTextSize, so a missing key sets size 0.
 */
package app.ads.bridge;

public class SetFontSizeHandler implements BridgeHandler
{
    public final EditableTextView textView;
    
    public SetFontSizeHandler(EditableTextView editableTextView) {
        this.textView = editableTextView;
    }
    
    @Override
    public void handle(final BridgeMessage bridgeMessage) {
        if (this.textView.matches(bridgeMessage)) {
            final EditableTextView textView = this.textView;
            textView.fontSize = bridgeMessage.data.optInt("font_size");
            textView.setTextSize(textView.fontSize);
        }
    }
}
