// Stand-in for the Facebook SDK's view hierarchy helper (obfuscated name): the text a view shows.
package com.facebook.appevents.v.p;

import android.view.View;
import android.widget.TextView;

public class b {
    public static String j(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null ? "" : text.toString();
        }
        return "";
    }
}
