/*
 * Decides whether the user must be asked for privacy consent and, if so, starts the prompt for the
 * user's region. call needs a ZenUserConsent whose privacyLocation is set; otherwise it only logs
 * an error. EU users get a GdprDialog on the UI thread, while US users are prompted or rechecked
 * according to the location status.
 */
package app.consent.ui;

import android.app.Activity;

import com.velsavan.core.ZenUserConsent;

import consent.core.ActionTask;

public class ConsentPromptTask implements ActionTask {
    public final ZenUserConsent consent;

    public ConsentPromptTask(ZenUserConsent consent) {
        this.consent = consent;
    }

    @Override
    public Object call(Object activity) throws Exception {
        // ActionTask is used raw here, so the argument arrives as Object; anything other than an
        // Activity throws ClassCastException.
        Activity actual_activity = (Activity) activity;
        ZenUserConsent consent = this.consent;
        if (consent.privacyLocation != null) {
            String url = consent.privacyPolicyUrl;

            // Prompt only for a non-empty policy URL, and then when no consent exists or the
            // consented URL is non-null and differs. For example, a consented URL "v1" against a
            // current "v2" prompts, while equal URLs or a null consented URL do not.
            boolean promptUser = false;
            if (url == null || url.isEmpty()) {
                promptUser = false;
            } else if (!consent.hasUserConsent) {
                promptUser = true;
            } else {
                String consented = consent.consentedPrivacyPolicyUrl;
                if (consented != null && !consented.equals(consent.privacyPolicyUrl)) {
                    promptUser = true;
                }
            }

            if (promptUser) {
                if (consent.privacyLocation.isInEu()) {
                    AdLogger.i("ZEN:", "get user consent at EU, prompt GDPR consent.");
                    actual_activity.runOnUiThread(new GdprDialog(consent, actual_activity));
                } else if (consent.privacyLocation.isInUs()) {
                    // Done prompts through promptIfUsCa, Checking schedules a recheck with the
                    // given delays, and any other status does nothing.
                    ZenUserConsent.CHECK_PRIVACY_STATUS status = consent.privacyLocation.getStatus();
                    if (status == ZenUserConsent.CHECK_PRIVACY_STATUS.Done) {
                        consent.promptIfUsCa(actual_activity);
                    } else if (status == ZenUserConsent.CHECK_PRIVACY_STATUS.Checking) {
                        consent.scheduleStatusRecheck(actual_activity, 50L, 500L);
                    }
                }
            } else {
                AdLogger.d("ZEN:", "No need to prompt user consent: %s, consentedPrivacyPolicyUrl: %s, privacyPolicyUrl: %s",
                        consent.hasUserConsent ? "already got user consent" : "not get user consent.", consent.consentedPrivacyPolicyUrl, consent.privacyPolicyUrl);
            }
        } else {
            AdLogger.e("ZEN:", "ZenUserConsent is not initialized properly, did you call ZenApp.getInstance().onActivityCreated first?");
        }
        return null;
    }
}
