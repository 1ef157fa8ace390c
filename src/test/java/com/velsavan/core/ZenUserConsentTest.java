/*
 * Tests the region check and the consent prompt of ZenUserConsent. AdTestEnv.regionAnswer sets the
 * reply the region lookup receives, and null makes the check fail. tearDown clears that static
 * value so it does not carry into the next test. The check runs off the main thread, so awaitCheck
 * polls its status, and dialogs are found through ShadowDialog after the main looper is idled.
 * Accepting a prompt writes the consent flag to shared preferences and records the accepted policy
 * URL on the consent object.
 */
package com.velsavan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velsavan.ad.AdTestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.consent.ui.ConsentManager;
import app.consent.ui.ConsentPromptTask;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZenUserConsentTest {

    @After
    public void tearDown() {
        AdTestEnv.regionAnswer = null;
    }

    /**
     * Polls every 50 ms for at most 100 rounds, so it gives up after about five seconds and
     * returns the status as it stands then, which may still be Checking.
     */
    private static ZenUserConsent.CHECK_PRIVACY_STATUS awaitCheck(ZenUserConsent consent) throws InterruptedException {
        for (int i = 0; i < 100 && consent.privacyLocation.getStatus() == ZenUserConsent.CHECK_PRIVACY_STATUS.Checking; i++) {
            Thread.sleep(50);
        }
        return consent.privacyLocation.getStatus();
    }

    @Test
    public void regionServerFailureMarksTheCheckFailedAndPromptsNothing() throws Exception {
        AdTestEnv.regionAnswer = null;
        AdTestEnv.startAdManager();
        ZenUserConsent consent = ConsentManager.Holder.instance.userConsent;

        assertEquals(ZenUserConsent.CHECK_PRIVACY_STATUS.Failed, awaitCheck(consent));
        // One second of main looper time gives any posted prompt the chance to show, and none must
        // appear after a failed check.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void usCaAnswerPromptsCcpaAndAcceptStoresTheConsent() throws Exception {
        AdTestEnv.regionAnswer = "{\"enable\":true,\"privacy_url\":\"https://policy.example/p2.html\",\"country\":\"US\",\"region\":\"CA\"}";
        Activity activity = AdTestEnv.startAdManager();
        ZenUserConsent consent = ConsentManager.Holder.instance.userConsent;
        // Clearing the in-memory flag makes a prompt due even if an earlier test stored consent.
        consent.hasUserConsent = false;

        assertEquals(ZenUserConsent.CHECK_PRIVACY_STATUS.Done, awaitCheck(consent));
        // The country and region from the reply are joined with a hyphen to form the location
        // code.
        assertEquals("US-CA", consent.privacyLocation.getLocationCode());
        // The prompt task runs on its own thread and hands the dialog to the main looper.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            // Both steps are needed: the sleep lets the worker thread post the dialog, and the
            // idle runs what it posted.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message names the state and carries the policy URL taken from the reply.
        assertTrue(text, text.contains("California") && text.contains("https://policy.example/p2.html"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting sets the flag in memory and under the zencore_pref preferences key, and
        // records which policy URL was accepted.
        assertTrue(consent.hasUserConsent);
        assertTrue(activity.getSharedPreferences("zencore_pref", Context.MODE_PRIVATE)
                .getBoolean("com.velsavan.core.got.user.consent", false));
        assertEquals("https://policy.example/p2.html", consent.consentedPrivacyPolicyUrl);
    }

    @Test
    public void euLocationGetsTheGdprPrompt() throws Exception {
        Activity activity = AdTestEnv.startAdManager();
        ZenUserConsent consent = ConsentManager.Holder.instance.userConsent;
        // The start-up check is allowed to finish first, so it cannot replace the location that is
        // set next.
        awaitCheck(consent);
        consent.privacyLocation = new ZenUserConsent.EuLocation(activity);
        consent.hasUserConsent = false;
        consent.privacyPolicyUrl = "https://policy.example/eu.html";

        // Calling the prompt task directly skips the region lookup, and the idle then shows its
        // dialog.
        new ConsentPromptTask(consent).call(activity);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.contains("personalised ads") && text.contains("https://policy.example/eu.html"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://policy.example/eu.html", consent.consentedPrivacyPolicyUrl);

        // Consent for this policy is stored, so a second check prompts nothing.
        ShadowDialog.reset();
        // ShadowDialog was reset just before, so a null latest dialog means this call showed
        // nothing.
        new ConsentPromptTask(consent).call(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
