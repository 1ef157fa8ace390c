/*
 * Drives an Alert.show bridge message through DialogHost and checks that pressing the negative
 * button dismisses the alert, clears the tracker that held it and replies to the page. The alert
 * is reached only through the shared CoreUtils alert tracker, so the show must have set
 * activeDialog before the click.
 */
package app.ads.bridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import core.internal.CoreUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogDismissTaskTest {

    @Test
    public void alertButtonRepliesAndDismissesTheTrackedAlert() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSessionManager bridge = new AdSessionManager(new WebView(activity));
        bridge.addHandler("Alert.show", new DialogHost(bridge));

        bridge.onMessage("{\"m_type\":\"Alert.show\",\"m_id\":4,\"m_data\":{\"title\":\"Leave?\",\"message\":\"Open the store\",\"positive\":\"Yes\",\"negative\":\"No\"}}");
        AlertDialog alert = CoreUtils.getInstance().getAlertTracker().activeDialog;
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dismissal and the reply run on the main looper after the click, so the looper is
        // idled before the checks.
        ShadowLooper.idleMainLooper();

        assertFalse(alert.isShowing());
        assertNull(CoreUtils.getInstance().getAlertTracker().activeDialog);
        String reply = shadowOf(bridge.webView).getLastLoadedUrl();
        // The reply must carry the request's m_id of 4 and positive false, because the negative
        // button was pressed.
        assertTrue(reply, reply.contains("m_id\\\":4") && reply.contains("positive\\\":false"));
    }
}
