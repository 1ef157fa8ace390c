/*
 * Applies the "font_style" of a matching bridge message to the text view's current typeface. The
 * value is always stored on the view. Only 0 to 3 are passed to setTypeface, as the Typeface
 * NORMAL, BOLD, ITALIC and BOLD_ITALIC styles; any other value leaves the display unchanged.
 */
package app.ads.bridge;

public class SetFontStyleHandler implements BridgeHandler
{
    public final EditableTextView textView;
    
    public SetFontStyleHandler(EditableTextView textView) {
        this.textView = textView;
    }
    
    @Override
    public void handle(final BridgeMessage bridgeMessage) {
        if (this.textView.matches(bridgeMessage)) {
            final EditableTextView textView = this.textView;
            final int fontStyle = bridgeMessage.data.optInt("font_style");
            textView.fontStyle = fontStyle;
            if (fontStyle == 0) {
                textView.setTypeface(textView.getTypeface(), 0);
            }
            else if (fontStyle == 1) {
                textView.setTypeface(textView.getTypeface(), 1);
            }
            else if (fontStyle == 2) {
                textView.setTypeface(textView.getTypeface(), 2);
            }
            else if (fontStyle == 3) {
                textView.setTypeface(textView.getTypeface(), 3);
            }
        }
    }
}
