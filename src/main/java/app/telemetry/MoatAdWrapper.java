/*
 * Wraps another ad object and adds Moat web-ad viewability tracking, passing every ad call on to
 * the wrapped delegate. A tracker is created on the first successful startTracking and reused
 * after that. Starting measurement or an activity state of 0 starts tracking, state 1 or
 * stopMeasurement stops it, and release drops it. The delegate is always called after the tracking
 * step.
 */
package app.telemetry;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.moat.analytics.mobile.inm.MoatFactory;
import com.moat.analytics.mobile.inm.WebAdTracker;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.util.text.format.LogMessageBuilder;

public class MoatAdWrapper extends AdBase {

    public final WeakReference<Context> contextRef;
    public final Map<String, Object> params;

    public WebAdTracker webAdTracker;
    public final AdDelegate delegate;

    public MoatAdWrapper(Tracker tracker, Context context, AdDelegate adDelegate, Map<String, Object> map) {
        super(tracker);
        this.contextRef = new WeakReference<>(context);
        this.delegate = adDelegate;
        this.params = map;
    }

    /**
     * Tracking starts only when the SDK config enables Moat, an Application is available, and
     * params holds "enabled" as true. Any exception, including a missing or non-Boolean "enabled"
     * value, is reported and not thrown.
     */
    public final void startTracking() {
        try {
            Application application = AppContextHolder.getApplication();
            if (SdkConfig.configs.moatEnabled && application != null && ((Boolean) this.params.get("enabled")).booleanValue()) {
                // The tracker is built once and then reused on later calls.
                if (this.webAdTracker == null) {
                    // A DisplayAdView supplies its own web view. Any other ad uses the delegate's
                    // tracked view, which must be a WebView or the cast throws and is reported.
                    if (this.adView instanceof DisplayAdView) {
                        DisplayAdView displayAdView = (DisplayAdView) this.adView;
                        if (displayAdView.getWebView() != null) {
                            AdWebView adWebView = displayAdView.getWebView();
                            // The Moat library is initialized lazily with the Application before
                            // the first tracker is created.
                            if (!MoatInitializer.initialized) {
                                MoatInitializer.initialize(application);
                            }
                            this.webAdTracker = MoatFactory.create().createWebAdTracker(adWebView);
                        }
                    } else {
                        View b = this.delegate.getTrackedView();
                        if (b != null) {
                            WebView webView = (WebView) b;
                            if (!MoatInitializer.initialized) {
                                MoatInitializer.initialize(application);
                            }
                            this.webAdTracker = MoatFactory.create().createWebAdTracker(webView);
                        }
                    }
                }
                if (this.webAdTracker != null) {
                    this.webAdTracker.startTracking();
                }
            }
        } catch (Exception e) {
            LogMessageBuilder.reportException(e, ErrorReporter.getInstance());
        }
    }

    @Override
    public final View getView(View view, ViewGroup viewGroup, boolean z) {
        return this.delegate.getView(view, viewGroup, z);
    }

    @Override
    public final void handleEvent(int i) {
        this.delegate.handleEvent(i);
    }

    @Override
    public final void onActivityStateChanged(Context context, int i) {
        // State 0 starts or resumes tracking and state 1 stops it. The delegate is notified
        // whatever the state is.
        if (i == 0) {
            startTracking();
        } else if (i == 1 && this.webAdTracker != null) {
            this.webAdTracker.stopTracking();
        }
        this.delegate.onActivityStateChanged(context, i);
    }

    @Override
    public final void startMeasurement(View... viewArr) {
        startTracking();
        this.delegate.startMeasurement(viewArr);
    }

    @Override
    public final View getTrackedView() {
        return this.delegate.getTrackedView();
    }

    @Override
    public final View getAuxiliaryView() {
        return this.delegate.getAuxiliaryView();
    }

    @Override
    public final void stopMeasurement() {
        // The finally block makes sure the delegate stops measuring even if stopping the tracker
        // throws.
        try {
            if (this.webAdTracker != null) {
                this.webAdTracker.stopTracking();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(new ErrorEvent(e));
        } finally {
            this.delegate.stopMeasurement();
        }
    }

    @Override
    public final void release() {
        this.webAdTracker = null;
        this.contextRef.clear();
        super.release();
        this.delegate.release();
    }
}
