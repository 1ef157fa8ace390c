/*
 * Checks that ViewTraverser's root visitor turns the focused activity's window into a JSON tree of
 * view bounds. The screen is fixed at 320x480 dp, mdpi, so dp and pixels are equal. The test lays
 * out a 100x50 view at known margins in a FrameLayout, makes the activity visible and focused, and
 * registers it through NativeAdTracker. Then it walks the tree and finds the view's node by its
 * size. Its x must equal the left margin, and its y must match where Android places the view on
 * screen.
 */
package app.view.traversal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import ad.integration.util.ViewTreeCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.view.tracking.NativeAdTracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w320dp-h480dp-mdpi")
public class ViewTraverserTest {

    /**
     * Depth-first, parents before children. Returns the first node whose width and height both
     * match, or null. A node without "childViews" ends that branch, so a missing key never throws.
     */
    private static JSONObject find(JSONObject node, int width, int height) {
        if (node.optInt("width") == width && node.optInt("height") == height) return node;
        JSONArray children = node.optJSONArray("childViews");
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject hit = find(children.optJSONObject(i), width, height);
            if (hit != null) return hit;
        }
        return null;
    }

    @Test
    public void walkReportsTheFocusedActivitysViewBoundsAsJson() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        FrameLayout root = new FrameLayout(activity);
        View ad = new View(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, 50);
        // At mdpi these margins put the ad's left edge 10 px and its top edge 200 px inside the
        // content root.
        lp.leftMargin = 10;
        lp.topMargin = 200;
        root.addView(ad, lp);
        activity.setContentView(root);
        // Makes the window visible and focused. The traversal reports the focused activity's
        // views.
        controller.visible().windowFocusChanged(true);
        // Registers the activity with the tracking code. The traverser's root visitor starts from
        // the activities known there.
        new NativeAdTracker().attachView(ad, activity);

        ViewTraverser traverser = new ViewTraverser();
        // With a null view, getInfo builds the empty root object that visit then fills with
        // "childViews".
        JSONObject tree = traverser.rootVisitor.getInfo(null);
        traverser.rootVisitor.visit(null, tree, new ViewTreeCallback(), true);

        // The root's first child is the decor view, which spans the full 320 px screen width.
        JSONObject decor = tree.optJSONArray("childViews").optJSONObject(0);
        assertEquals(320, decor.optInt("width"));
        // 100x50 is unique in this layout, so matching on size finds the ad's node.
        JSONObject adBounds = find(decor, 100, 50);
        int[] onScreen = new int[2];
        ad.getLocationOnScreen(onScreen);
        assertEquals(10, adBounds.optInt("x"));
        // x can be the 10 px margin because the content starts at the left edge. y is taken from
        // getLocationOnScreen because whatever sits above the content adds to the 200 px top
        // margin.
        assertEquals(onScreen[1], adBounds.optInt("y"));
    }
}
