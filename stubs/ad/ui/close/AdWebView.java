// Stand-in for AppLovin SDK 9.x ad web view (renamed): loads a URL, then runs a follow-up.
package ad.ui.close;

import android.content.Context;
import android.webkit.WebView;

public class AdWebView extends WebView {
    public AdWebView(Context context) {
        super(context);
    }

    public void loadUrl(String url, Runnable then) {
        loadUrl(url);
        if (then != null) then.run();
    }
}
