/*
 * Sends TextView.create messages to an OverlayElementHandler and checks how the OverlayManager for
 * session s1 builds and registers the resulting views, then drives the created field with
 * set_visible, set_text and get_text. An editable element becomes an EditableTextView kept in
 * editableViews, a plain one a Button kept in views with a false flag, and a message for another
 * session adds nothing. Only TextView.create is added to the bridge directly, so the later
 * commands rely on what creation registered, and creation has to come first.
 */
package app.ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverlayElementHandlerTest {

    @Test
    public void createCommandAddsAFieldThatTheLaterCommandsDriveAndAButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OverlayManager container = new OverlayManager(activity, "s1");
        AdSessionManager bridge = new AdSessionManager(new WebView(activity));
        bridge.addHandler("TextView.create", new OverlayElementHandler(container));

        // Field 3 sets position, font and alignment; the asserts below read font_style 1 as bold,
        // font_color #ff0000 as red, and align_x 1 with align_y 2 as centre-horizontal and bottom.
        bridge.onMessage("{\"m_type\":\"TextView.create\",\"m_data\":{\"id\":3,\"ad_session_id\":\"s1\",\"editable\":true,\"x\":10,\"y\":20,\"width\":200,\"height\":40,"
                + "\"font_family\":3,\"font_style\":1,\"font_size\":18,\"font_color\":\"#ff0000\",\"text\":\"Your email\",\"align_x\":1,\"align_y\":2}}");
        bridge.onMessage("{\"m_type\":\"TextView.create\",\"m_data\":{\"id\":4,\"ad_session_id\":\"s1\",\"text\":\"Send\",\"width\":80,\"height\":30}}");
        // Session other does not match the container's s1, so this create is ignored and the child
        // count stays at 2.
        bridge.onMessage("{\"m_type\":\"TextView.create\",\"m_data\":{\"id\":5,\"ad_session_id\":\"other\",\"editable\":true}}");

        EditableTextView field = container.editableViews.get(3);
        assertSame(field, container.getChildAt(0));
        assertEquals(2, container.getChildCount());
        // A new field starts invisible until a set_visible command shows it.
        assertEquals(View.INVISIBLE, field.getVisibility());
        assertEquals(10, ((FrameLayout.LayoutParams) field.getLayoutParams()).leftMargin);
        assertEquals(Typeface.BOLD, field.getTypeface().getStyle());
        assertEquals(Color.RED, field.getCurrentTextColor());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, field.getGravity());
        assertEquals("Send", ((Button) container.views.get(4)).getText().toString());
        assertEquals(Boolean.FALSE, container.flags.get(4));
        // Ten handler names are present after the two accepted creates, and these are what let the
        // set_visible, set_text and get_text messages below be answered.
        assertEquals(10, container.handlerNames.size());

        bridge.onMessage("{\"m_type\":\"TextView.set_visible\",\"m_data\":{\"id\":3,\"ad_session_id\":\"s1\",\"visible\":true}}");
        bridge.onMessage("{\"m_type\":\"TextView.set_text\",\"m_data\":{\"id\":3,\"ad_session_id\":\"s1\",\"text\":\"me@example.com\"}}");
        bridge.onMessage("{\"m_type\":\"TextView.get_text\",\"m_id\":9,\"m_data\":{\"id\":3,\"ad_session_id\":\"s1\"}}");

        assertEquals(View.VISIBLE, field.getVisibility());
        String reply = shadowOf(bridge.webView).getLastLoadedUrl();
        // get_text carries m_id 9, so the reply to the page must echo 9 together with the text set
        // just before.
        assertTrue(reply, reply.contains("m_id\\\":9") && reply.contains("me@example.com"));
    }
}
