// Stand-in for AppLovin SDK 9.x's ad view click handler (renamed): opens the ad's click url in AppLovinWebViewActivity, watched by WebViewActivityCallbacks.
package ad.ui.close;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.applovin.impl.adview.AdViewControllerImpl;
import com.applovin.sdk.AppLovinWebViewActivity;

import app.core.SdkCore;

public class AdViewHandler {
    public final AdViewControllerImpl adViewController;
    public final SdkCore sdk;

    public AdViewHandler(AdViewControllerImpl adViewController, SdkCore sdk) {
        this.adViewController = adViewController;
        this.sdk = sdk;
    }

    public void openUrl(Context context, String url) {
        sdk.lifecycleManager.attach((Application) context.getApplicationContext());
        sdk.lifecycleManager.callbacks.add(new WebViewActivityCallbacks(this, url));
        context.startActivity(new Intent(context, AppLovinWebViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
