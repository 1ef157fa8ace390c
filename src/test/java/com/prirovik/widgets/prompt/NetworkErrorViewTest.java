/*
 * Checks, under Robolectric, that a NetworkErrorView built with a null attribute set starts GONE,
 * labels its button Reload, and passes a tap on that button to a listener only once one has been
 * set.
 */
package com.prirovik.widgets.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkErrorViewTest {
    @Test
    public void theReloadButtonReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkErrorView view = new NetworkErrorView(activity, null);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals("Reload", view.reloadButton.getText().toString());

        List<View> clicks = new ArrayList<>();
        // This click comes before any listener is set, so it must reach nothing; the final count
        // of one shows it was not recorded.
        view.reloadButton.performClick();
        // clicks::add receives the clicked view, which lets the check below confirm that the
        // source is the reload button itself.
        view.setReloadButtonClickListener(clicks::add);
        view.reloadButton.performClick();
        assertEquals(1, clicks.size());
        assertSame(view.reloadButton, clicks.get(0));
    }
}
