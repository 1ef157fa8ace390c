/*
 * Checks that View.destroy removes an element from the OverlayManager only when the session
 * matches and the element is in both the views and overlays maps. Element 7 is registered in both
 * maps and element 8 only in views, so after both destroys 7 is gone while 8 is still a child.
 */
package app.ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoveViewHandlerTest {

    @Test
    public void destroyCommandRemovesAnElementHeldInBothMapsOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OverlayManager container = new OverlayManager(activity, "s1");
        AdSessionManager bridge = new AdSessionManager(new WebView(activity));
        bridge.addHandler("View.destroy", new RemoveViewHandler(container));
        AdView2 button = new AdView2(activity, 7, "s1");
        container.addView(button);
        container.views.put(7, button);
        container.overlays.put(7, button);
        AdView2 halfRegistered = new AdView2(activity, 8, "s1");
        container.addView(halfRegistered);
        container.views.put(8, halfRegistered);

        // Wrong session: nothing is removed and both children remain.
        bridge.onMessage("{\"m_type\":\"View.destroy\",\"m_data\":{\"id\":7,\"ad_session_id\":\"other\"}}");
        assertEquals(2, container.getChildCount());
        bridge.onMessage("{\"m_type\":\"View.destroy\",\"m_data\":{\"id\":7,\"ad_session_id\":\"s1\"}}");
        bridge.onMessage("{\"m_type\":\"View.destroy\",\"m_data\":{\"id\":8,\"ad_session_id\":\"s1\"}}");

        assertEquals(1, container.getChildCount());
        assertEquals(halfRegistered, container.getChildAt(0));
        // views ends empty, so id 8 is dropped from views even though its view stays attached to
        // the container.
        assertTrue(container.views.isEmpty());
    }
}
