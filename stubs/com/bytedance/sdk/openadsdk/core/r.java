// Stand-in for the Pangle (ByteDance) open ad SDK 2.x JS bridge of its ad WebView (obfuscated name): the bytedance:// hosts it handles; it keeps the uris it is given.
package com.bytedance.sdk.openadsdk.core;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class r {
    /** Host name to its handler; no ad page is shown here, so none is registered. */
    public static final Map<String, Object> n = new HashMap<>();

    public final List<Uri> handled = new ArrayList<>();

    public void a(Uri uri) {
        handled.add(uri);
    }
}
