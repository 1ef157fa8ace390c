// Stand-in for InMobi SDK 9.0.4's ad-unit controller (renamed): a placement's load, from the ad server's answer to the ad's web view, and its state.
package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdController implements AdWebView.BlobProvider {
    public static final String TAG = "AdController";
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory2("AdController"));

    /** What the controller tells its ad object. */
    public abstract static class Callback {
        public abstract void onLoadStart();

        public abstract void onLoadEnd();

        public abstract void onLoadError(AdController controller, InMobiAdRequestStatus status);

        public abstract void onLoadCancel();
    }

    public static class Placement {
        private final long id;

        public Placement(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }

    private final Context context;
    public final Placement placement;
    public final AdRequestHandler callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AdEventListener adEventListener = new AdEventListener();
    public final AdEventListener widget = adEventListener;
    public final SdkConfig adUnitConfig = new SdkConfig();
    public final SdkConfig renderingConfig = adUnitConfig;
    public final SdkConfig.ViewabilityConfig viewabilityConfig = new SdkConfig.ViewabilityConfig();
    public final ServiceHolder customTabs = new ServiceHolder();
    /** 0: full screen. */
    public int displayMode;
    public int adType;
    public String creativeId;
    public boolean allowAutoRedirection;
    /** 1 loading, 2 loaded, 3 failed. */
    public volatile int state;
    public volatile AdBundle bundle;
    public volatile AdSpaceInfo adSpaceInfo;
    public volatile String rawResponse;
    public AdWebView webView;

    public AdController(Context context, long placementId, int adType, AdRequestHandler callback) {
        this.context = context;
        this.placement = new Placement(placementId);
        this.adType = adType;
        this.callback = callback;
    }

    /**
     * Starts measurement and the Custom Tabs connection for clicks, then binds the ad server's
     * answer into a bundle and hands its first ad's markup to ResponseProcessor, off the main thread.
     */
    public void load() {
        state = 1;
        if (viewabilityConfig.omidEnabled) handler.post(new SdkInitTask(this, context));
        if (customTabs.connection == null) customTabs.bind(context);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    bundle = AdBundle.parseBundle(new JSONObject(adResponse()), System.currentTimeMillis(),
                            UUID.randomUUID().toString(), String.valueOf(placement.getId()), new AdSettings());
                } catch (JSONException e) {
                    bundle = null;
                }
                AdItem ad = getCurrentAdItem();
                if (ad == null) {
                    state = 3;
                    onAdLoadFailed(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL), false);
                    return;
                }
                adSpaceInfo = new AdSpaceInfo(bundle.adSpaceId);
                rawResponse = ad.markup;
                new ResponseProcessor(AdController.this).run();
            }
        });
    }

    /** The ad server's answer: this stand-in fills each request with one HTML ad for the placement, kept an hour. */
    public String adResponse() throws JSONException {
        JSONObject markup = new JSONObject().put("markupType", "HTML")
                .put("data", "<html><body>InMobi ad for placement " + placement.getId() + "</body></html>");
        JSONObject ad = new JSONObject().put("impressionId", UUID.randomUUID().toString())
                .put("markup", markup.toString()).put("media", false);
        return new JSONObject().put("adSpaceId", "space-" + placement.getId()).put("expiry", 3600)
                .put("ads", new JSONArray().put(ad)).toString();
    }

    public AdItem getCurrentAdItem() {
        AdBundle current = bundle;
        return current == null ? null : current.getFirstAd();
    }

    public int getAdType() {
        return adType;
    }

    public Context getHostContext() {
        return context;
    }

    public SdkConfig.ViewabilityConfig getViewabilityConfig() {
        return viewabilityConfig;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** A move to 2 (loaded) tells the ad object. */
    public void changeState(int state) {
        this.state = state;
        if (state == 2) callback.onLoadEnd();
    }

    public void onAdLoadFailed(InMobiAdRequestStatus status, boolean shown) {
        callback.onLoadError(this, status);
    }

    /** A recoverable error ends the load unless an ad is loaded. */
    public void handleStatus(InMobiAdRequestStatus status) {
        callback.failIfNotLoaded(this, state == 2, status);
    }

    /** A full-screen ad's page counts as loaded once it finishes. */
    public void onWebViewCreated(final AdWebView view) {
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                view.contentLoaded = true;
            }
        });
    }

    @Override
    public void getUrl(String impressionId, String name, String data, AdCallback callback) {
        handler.post(new ReportTask2(this, impressionId, callback, name, data));
    }

    @Override
    public void setUrl(String impressionId, String url) {
        handler.post(new AdStateUpdater(this, url, impressionId));
    }
}
