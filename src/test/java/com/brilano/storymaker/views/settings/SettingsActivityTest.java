/*
 * Walks every row of the settings screen and checks what it starts, taking each intent from the
 * shadow activity's queue right after its click. Rating and the two other apps open store pages
 * with view intents, and contact starts an intent that wraps a mailto send. Terms and privacy open
 * WebActivity with the URL string resources, the Pro row opens ProActivity, and restore shows a
 * titled dialog.
 */
package com.brilano.storymaker.views.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.views.pro.ProActivity;
import com.brilano.storymaker.views.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void eachMenuRowOpensItsPage() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals("v1.2.0", ((TextView) activity.findViewById(R.id.version_tv)).getText().toString());

        activity.findViewById(R.id.rate_menu).performClick();
        // getNextStartedActivity removes what it returns, so each click's intent must be read
        // before the next click or the order shifts.
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.brilano.storymaker", rate.getDataString());

        activity.findViewById(R.id.contact_menu).performClick();
        // The mail intent is the one carried under EXTRA_INTENT of the started intent, not the
        // started intent itself.
        Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The mail body must carry the same version number that the label shows.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("1.2.0"));

        activity.findViewById(R.id.terms_menu).performClick();
        assertEquals(activity.getString(R.string.url_terms), shadow.getNextStartedActivity().getStringExtra("url"));
        activity.findViewById(R.id.privacy_menu).performClick();
        Intent privacy = shadow.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(activity.getString(R.string.url_policy), privacy.getStringExtra("url"));

        activity.findViewById(R.id.setting_pro_layout).performClick();
        assertEquals(ProActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Another app of the maker that isn't installed: its page in the store.
        activity.findViewById(R.id.cf_menu).performClick();
        // The two other-app rows are checked with different URI schemes: a market: URI for one and
        // the store's web page for the other.
        assertEquals("market://details?id=com.brilano.callflash", shadow.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.pep_menu).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.brilano.photoeditor",
                shadow.getNextStartedActivity().getDataString());

        activity.findViewById(R.id.rp_menu).performClick();
        // Restore only shows a dialog here; its title comes from the restore string resource.
        Dialog restore = ShadowDialog.getLatestDialog();
        assertTrue(restore.isShowing());
        assertEquals(activity.getString(R.string.premium_restore_title),
                ((TextView) restore.findViewById(R.id.custom_dialog_title)).getText().toString());
    }
}
