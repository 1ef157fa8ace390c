// Stand-in for AdColony SDK 4.x's overlay text field handler (renamed): sets the font family: 0 default, 1 serif, 2 sans serif, 3 monospace; others leave it.
package app.ads.bridge;

import android.graphics.Typeface;

public class TextViewTypefaceHandler implements BridgeHandler {
    public final EditableTextView textView;

    public TextViewTypefaceHandler(EditableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void handle(BridgeMessage message) {
        if (!textView.matches(message)) return;
        textView.fontFamily = message.data.optInt("font_family");
        Typeface[] families = {Typeface.DEFAULT, Typeface.SERIF, Typeface.SANS_SERIF, Typeface.MONOSPACE};
        if (textView.fontFamily >= 0 && textView.fontFamily < families.length) textView.setTypeface(families[textView.fontFamily]);
    }
}
