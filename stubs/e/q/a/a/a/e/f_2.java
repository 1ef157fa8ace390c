// Stand-in for IAB OMID (InMobi build) WebView bridge (obfuscated name): calls omidBridge.<method>(args) in the session's web view.
package e.q.a.a.a.e;

import android.webkit.WebView;

import org.json.JSONObject;

public class f_2 {
    public static final f_2 a = new f_2();

    public void a(WebView webView, String method, Object[] args) {
        if (webView == null) return;
        StringBuilder js = new StringBuilder("javascript: if(window.omidBridge!==undefined){omidBridge.").append(method).append('(');
        for (int n = 0; n < args.length; n++) {
            if (n > 0) js.append(',');
            js.append(args[n] instanceof String ? JSONObject.quote((String) args[n]) : String.valueOf(args[n]));
        }
        webView.loadUrl(js.append(")}").toString());
    }
}
