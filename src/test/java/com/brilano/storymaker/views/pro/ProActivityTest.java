/*
 * Drives the Pro screen with no store connection. Each plan layout selects itself, clears the
 * others and sets the submit title. Submitting then fails with a dialog reading "Purchase Failed",
 * and BillingManager still reports no premium. The monthly plan first shows an offer dialog whose
 * yearly button closes it and goes on to the same failed purchase.
 */
package com.brilano.storymaker.views.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.premium.BillingManager;

@RunWith(RobolectricTestRunner.class)
public class ProActivityTest {

    @Test
    public void plansSwitchTheOfferAndBuyingWithoutTheStoreFails() {
        // setup() runs create through resume, so the feature list is filled and the default plan
        // selected before the first check.
        ProActivity activity = Robolectric.buildActivity(ProActivity.class).setup().get();
        RecyclerView features = activity.findViewById(R.id.recycler_view);
        assertTrue(features.getAdapter().getItemCount() > 0);
        // The yearly plan is chosen first.
        assertTrue(activity.findViewById(R.id.pro_layout2).isSelected());
        TextView submitTitle = activity.findViewById(R.id.pro_submit_title_tv);
        assertEquals(activity.getString(R.string.premium_getyearly), submitTitle.getText().toString());

        activity.findViewById(R.id.pro_layout3).performClick();
        assertTrue(activity.findViewById(R.id.pro_layout3).isSelected());
        assertFalse(activity.findViewById(R.id.pro_layout2).isSelected());
        // Any plan other than the yearly one titles the submit button with the continue string.
        assertEquals(activity.getString(R.string.premium_purchase_continue), submitTitle.getText().toString());

        activity.findViewById(R.id.pro_submit_layout).performClick();
        // getLatestDialog gives the most recently shown dialog, so it is read right after the
        // click that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Purchase Failed",
                ((TextView) dialog.findViewById(R.id.custom_dialog_message)).getText().toString());
        // A failed purchase leaves the billing singleton not premium.
        assertFalse(BillingManager.getInstance().isPremium());
    }

    @Test
    public void monthlyPlanAsksToKeepOrUpgradeBeforeBuying() {
        ProActivity activity = Robolectric.buildActivity(ProActivity.class).setup().get();
        activity.findViewById(R.id.pro_layout1).performClick();
        activity.findViewById(R.id.pro_submit_layout).performClick();

        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.dialog_pro_year_tv).performClick();
        // The yearly button dismisses the offer before the purchase starts, so the newest dialog
        // afterwards is the failure one.
        assertFalse(offer.isShowing());
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertEquals("Purchase Failed",
                ((TextView) failed.findViewById(R.id.custom_dialog_message)).getText().toString());
    }
}
