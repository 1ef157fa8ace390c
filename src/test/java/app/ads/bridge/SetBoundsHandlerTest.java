/*
 * Places one AdView2 and one EditableTextView in a FrameLayout beside the page WebView, wires them
 * to six bridge handlers, and checks the effect of each command. The messages are sent in order,
 * and a set_bounds for another session must leave the first bounds untouched. The get_text reply
 * is read before the share message because each reply replaces the WebView's last loaded URL.
 * Share is checked both by its success reply and by the two session events it records in order.
 */
package app.ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetBoundsHandlerTest {

    @Test
    public void pageCommandsMoveHideColourAndReadTheOverlayElements() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout overlay = new FrameLayout(activity);
        WebView page = new WebView(activity);
        AdView2 button = new AdView2(activity, 7, "s1");
        EditableTextView field = new EditableTextView(activity, 8, "s1");
        overlay.addView(page);
        // Both elements get FrameLayout params up front, because the asserts read margins and
        // width back as FrameLayout.LayoutParams.
        overlay.addView(button, new FrameLayout.LayoutParams(10, 10));
        overlay.addView(field, new FrameLayout.LayoutParams(10, 10));
        AdSessionManager bridge = new AdSessionManager(page);
        bridge.addHandler("View.set_bounds", new SetBoundsHandler(button));
        bridge.addHandler("View.set_visible", new SetVisibilityHandler(button));
        bridge.addHandler("View.set_background_color", new SetBackgroundColorHandler(button));
        bridge.addHandler("TextView.set_font_size", new SetFontSizeHandler(field));
        bridge.addHandler("TextView.get_text", new GetTextHandler(field));
        bridge.addHandler("AdSession.share", new ShareSocialHandler(bridge));
        field.setText("hello");

        bridge.onMessage("{\"m_type\":\"View.set_bounds\",\"m_data\":{\"id\":7,\"ad_session_id\":\"s1\",\"x\":20,\"y\":30,\"width\":120,\"height\":40}}");
        // Session other does not match s1, so x 99 is ignored and leftMargin stays 20.
        bridge.onMessage("{\"m_type\":\"View.set_bounds\",\"m_data\":{\"id\":7,\"ad_session_id\":\"other\",\"x\":99}}");
        bridge.onMessage("{\"m_type\":\"View.set_visible\",\"m_data\":{\"id\":7,\"ad_session_id\":\"s1\",\"visible\":false}}");
        bridge.onMessage("{\"m_type\":\"View.set_background_color\",\"m_data\":{\"id\":7,\"ad_session_id\":\"s1\",\"color\":\"#ff0000\"}}");
        bridge.onMessage("{\"m_type\":\"TextView.set_font_size\",\"m_data\":{\"id\":8,\"ad_session_id\":\"s1\",\"font_size\":22}}");
        bridge.onMessage("{\"m_type\":\"TextView.get_text\",\"m_id\":5,\"m_data\":{\"id\":8,\"ad_session_id\":\"s1\"}}");

        // Captured now because the share reply below overwrites the last loaded URL.
        String textReply = shadowOf(page).getLastLoadedUrl();
        bridge.onMessage("{\"m_type\":\"AdSession.share\",\"m_id\":6,\"m_data\":{\"ad_session_id\":\"s1\",\"text\":\"Look\",\"url\":\"http://127.0.0.1/x\"}}");

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) button.getLayoutParams();
        assertEquals(20, lp.leftMargin);
        assertEquals(30, lp.topMargin);
        assertEquals(120, lp.width);
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertEquals(Color.RED, ((ColorDrawable) button.getBackground()).getColor());
        assertEquals(22, field.fontSize);
        // Replies arrive as a javascript: URL that calls ADC3_update with the escaped JSON, here
        // carrying m_id 5 and the text set before the messages.
        assertTrue(textReply, textReply.startsWith("javascript:ADC3_update(") && textReply.contains("m_id\\\":5") && textReply.contains("hello"));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("success\\\":true"));
        // Share records shared before share_completed, both prefixed with the session id.
        assertEquals("s1:shared", bridge.events.get(0));
        assertEquals("s1:share_completed", bridge.events.get(1));
    }
}
