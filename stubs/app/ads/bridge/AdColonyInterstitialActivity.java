// Stand-in for AdColony SDK 4.x's full-screen ad screen: the ad's page in a WebView under its overlay container, the page's
// commands through the bridge, and the IAS AVID session that tracks the page and reports the view tree's bounds to it.
// The ad opens as the screen is made and closes as it goes (rewarding its zone first).
package app.ads.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.integralads.avid.library.adcolony.session.internal.InternalAvidAdSession;

import org.json.JSONObject;

import ad.integration.util.IntegrationHelper;
import ad.integration.util.ViewTreeCallback;
import app.session.deferred.DeferredAdSession;
import app.session.manager.SessionManager;
import app.view.tracking.WebViewDeferredTracker;
import app.view.tracking.observer.ready.ReadyEventPublisher;
import app.view.traversal.ViewTraverser;
import d.a0.d_2;

public class AdColonyInterstitialActivity extends Activity {
    /** The page (no ad server here: a plain page). */
    static final String PAGE = "<html><body style=\"background:#202020;color:#ffffff\"><h1>AdColony</h1></body></html>";

    private i_2 ad;
    public OverlayManager container;
    public AdSessionManager bridge;
    public ReadyEventPublisher avid;
    private WebViewDeferredTracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = d_2.a().f().b.get(getIntent().getStringExtra("id"));
        container = new OverlayManager(this, String.valueOf(getIntent().getStringExtra("id")));
        WebView page = new WebView(this);
        container.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(container);

        bridge = new AdSessionManager(page);
        bridge.addHandler("TextView.create", new OverlayElementHandler(container));
        bridge.addHandler("View.destroy", new RemoveViewHandler(container));
        bridge.addHandler("AdSession.dial", new DialPhoneHandler(bridge));
        bridge.addHandler("AdSession.share", new ShareSocialHandler(bridge));
        bridge.addHandler("Alert.show", new DialogHost(bridge));

        // The page's deferred AVID session: the overlay's elements are its obstructions, ready once the page loads.
        tracker = new WebViewDeferredTracker();
        final InternalAvidAdSession session = new InternalAvidAdSession();
        avid = new ReadyEventPublisher();
        avid.webView = page;
        session.e_4 = new DeferredAdSession(session, avid);
        SessionManager.instance.sessionsById.put(tracker.sessionId, session);
        container.tracker = tracker;
        tracker.attachView(page, this);
        page.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                avid.listening = true;
                if (!session.g) tracker.getDeferredSession().recordReady();
            }
        });
        page.loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
        if (ad != null) ad.listener.c(ad);
    }

    /** With the window focused, AVID walks the view tree and hands the page its bounds. */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) return;
        ViewTraverser traverser = new ViewTraverser();
        JSONObject tree = traverser.rootVisitor.getInfo(null);
        traverser.rootVisitor.visit(null, tree, new ViewTreeCallback(), true);
        avid.publishEvent(IntegrationHelper.buildNativeViewStateCall(tree.toString()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SessionManager.instance.sessionsById.remove(tracker.sessionId);
        if (ad == null) return;
        if (d_2.a().o != null) d_2.a().o.a(new AdColonyReward(ad.zoneId, true));
        ad.listener.b(ad);
    }
}
