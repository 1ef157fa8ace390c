/*
 * Exercises MoatAdWrapper around a stub AdDelegate that logs its calls in calls and whose tracked
 * view is a plain WebView. Each wrapper is built from a params map whose enabled entry is true,
 * false or absent. Activity state 0 and startMeasurement start the web ad tracker, either on the
 * delegate's view or on a DisplayAdView's rendering view; state 1 stops it and release drops it.
 * Every call must still reach the delegate.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MoatAdWrapperTest {

    private final List<String> calls = new ArrayList<>();
    private Context context;
    private WebView page;

    /**
     * The stub returns page as its tracked view, which the wrapper tracks while no adView is set.
     */
    private final AdDelegate delegate = new AdDelegate(new Tracker()) {
        public View getView(View view, ViewGroup viewGroup, boolean z) { return view; }
        public void handleEvent(int event) { calls.add("event " + event); }
        public void onActivityStateChanged(Context context, int state) { calls.add("state " + state); }
        public void startMeasurement(View... views) { calls.add("start"); }
        public View getTrackedView() { return page; }
        public View getAuxiliaryView() { return null; }
        public void stopMeasurement() { calls.add("stop"); }
        public void release() { calls.add("release"); }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // AppContextHolder.context is static; tearDown clears it so later tests do not see this
        // application.
        AppContextHolder.context = context;
        page = new WebView(context);
        // Cleared so the last test can expect no events for a false flag and a first event for a
        // missing one.
        ErrorReporter.getInstance().events.clear();
    }

    @After
    public void tearDown() {
        AppContextHolder.context = null;
    }

    private MoatAdWrapper wrapper(Object enabled) {
        Map<String, Object> params = new HashMap<>();
        // Passing null leaves the enabled key out of the map altogether, which is not the same as
        // false.
        if (enabled != null) params.put("enabled", enabled);
        return new MoatAdWrapper(new Tracker(), context, delegate, params);
    }

    @Test
    public void resumeTracksTheDelegatesWebViewPauseStopsAndTheDelegateHearsEachCall() {
        MoatAdWrapper wrapper = wrapper(true);

        // State 0 both sets MoatInitializer.initialized and starts tracking page.
        wrapper.onActivityStateChanged(context, 0);
        assertTrue(MoatInitializer.initialized);
        assertSame(page, wrapper.webAdTracker.webView);
        assertTrue(wrapper.webAdTracker.tracking);

        wrapper.onActivityStateChanged(context, 1);
        assertFalse(wrapper.webAdTracker.tracking);

        wrapper.startMeasurement();
        assertTrue(wrapper.webAdTracker.tracking);
        wrapper.stopMeasurement();
        // After stop and release the tracker is gone, while the delegate has heard every call in
        // order.
        wrapper.release();

        assertNull(wrapper.webAdTracker);
        assertEquals("[state 0, state 1, start, stop, release]", calls.toString());
    }

    @Test
    public void aDisplayAdIsTrackedThroughItsRenderingWebView() {
        MoatAdWrapper wrapper = wrapper(true);
        AdWebView rendering = new AdWebView(context);
        // Setting adView makes startMeasurement track the DisplayAdView's rendering web view
        // instead of the delegate's page.
        wrapper.adView = new DisplayAdView(context, rendering);

        wrapper.startMeasurement();

        assertSame(rendering, wrapper.webAdTracker.webView);
    }

    @Test
    public void disabledOrUnsetTrackingStartsNoTrackerAndAMissingFlagIsReported() {
        MoatAdWrapper off = wrapper(false);
        off.startMeasurement();
        assertNull(off.webAdTracker);
        // A false flag starts no tracker and reports no error.
        assertTrue(ErrorReporter.getInstance().events.isEmpty());

        MoatAdWrapper unset = wrapper(null);
        unset.startMeasurement();
        assertNull(unset.webAdTracker);
        // A missing flag ends in a reported NullPointerException rather than a thrown one, and
        // startMeasurement still reaches the delegate both times, hence two start entries.
        assertEquals("NullPointerException", ErrorReporter.getInstance().events.get(0).type);
        assertEquals(Collections.nCopies(2, "start"), calls);
    }
}
