// Stand-in for Vungle SDK 6.x ExternalRouter (renamed): opens a URL in another app.
package ad.engine.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class UrlOpener {
    public static boolean open(String url, Context context) {
        if (TextUtils.isEmpty(url)) return false;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
