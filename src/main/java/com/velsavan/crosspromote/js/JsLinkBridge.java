/*
 * An object exposed to page JavaScript, registered as "CP" by CrossPromoteManager. Its openLink
 * lets the promotion page open a link outside the WebView by sending a browsable VIEW intent.
 */
package com.velsavan.crosspromote.js;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import app.util.text.format.LogMessageBuilder;

public class JsLinkBridge {
    public static final String logTag = LogMessageBuilder.newBuilderWith("ZAD:").append(JsLinkBridge.class.getSimpleName()).toString();

    public Context context;

    public JsLinkBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openLink(String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing component and selector means the intent resolves only by its action, data
            // and browsable category, so it cannot be aimed at a fixed component.
            intent.setComponent(null);
            intent.setSelector(null);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app can handle the link
        }
    }
}
