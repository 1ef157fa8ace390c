// Stand-in for InMobi SDK 9.0.4's rendering web view (renamed): it loads the ad's markup and lets the page ask its controller for the ad's URL (window.imBridge).
package app.telemetry;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AdWebView extends WebView {
    /** What the page's bridge calls reach: the ad's controller. */
    public interface BlobProvider {
        void getUrl(String impressionId, String name, String data, AdCallback callback);

        void setUrl(String impressionId, String url);
    }

    public final AtomicBoolean destroyed = new AtomicBoolean();
    public boolean contentLoaded;
    public boolean offscreen;
    public int adType;
    public String adSpaceId;
    public SdkConfig config;
    public SdkConfig.ViewabilityConfig viewabilityConfig;
    public AdEventListener listener;
    public BlobProvider blobProvider;
    public boolean preload;
    public long placementId;
    public String creativeId;
    public boolean allowAutoRedirection;
    public boolean fireRenderBeacon;

    public AdWebView(Context context) {
        super(context);
    }

    public AdWebView(Context context, int adType, SdkConfig config, String adSpaceId) {
        super(context);
        this.adType = adType;
        this.config = config;
        this.adSpaceId = adSpaceId;
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "imBridge");
    }

    public void configure(SdkConfig config, AdEventListener listener, SdkConfig.ViewabilityConfig viewabilityConfig, boolean fullScreen) {
        this.config = config;
        this.listener = listener;
        this.viewabilityConfig = viewabilityConfig;
    }

    public void setBlobProvider(BlobProvider provider) {
        this.blobProvider = provider;
    }

    public void setIsPreload(boolean preload) {
        this.preload = preload;
    }

    public void setPlacementId(long placementId) {
        this.placementId = placementId;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setAllowAutoRedirection(boolean allow) {
        this.allowAutoRedirection = allow;
    }

    public void setShouldFireRenderBeacon(boolean fire) {
        this.fireRenderBeacon = fire;
    }

    public void loadHtmlContent(String html) {
        contentLoaded = false;
        if (!destroyed.get()) loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void destroy() {
        destroyed.set(true);
        super.destroy();
    }

    /** The page's calls; a reply comes back as imBridge.onUrl(name, data, url). */
    public class Bridge {
        @JavascriptInterface
        public void getUrl(String impressionId, String name, String data) {
            if (blobProvider == null) return;
            blobProvider.getUrl(impressionId, name, data, new AdCallback() {
                @Override
                public void onResult(String name, String data, String url) {
                    evaluateJavascript("imBridge.onUrl(" + JSONObject.quote(name) + "," + JSONObject.quote(data) + "," + JSONObject.quote(url) + ")", null);
                }
            });
        }

        @JavascriptInterface
        public void setUrl(String impressionId, String url) {
            if (blobProvider != null) blobProvider.setUrl(impressionId, url);
        }
    }
}
