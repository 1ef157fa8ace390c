/*
 * Withdraws recorded user consent. It clears the in-memory flag and privacy-policy URL, removes
 * both matching keys from the consent's SharedPreferences when present, and then posts a
 * ConsentChangedEvent so listeners see the reset state.
 */
package app.consent.ui;

import android.app.Activity;
import android.content.SharedPreferences;

import com.velsavan.core.ZenUserConsent;
import consent.core.ActionTask;

public class ResetConsentAction implements ActionTask {
    public final ZenUserConsent consent;

    public ResetConsentAction(ZenUserConsent zenUserConsent) {
        this.consent = zenUserConsent;
    }

    @Override
    public Object call(Object o) throws Exception {
        Activity activity = (Activity) o;
        consent.hasUserConsent = false;
        consent.consentedPrivacyPolicyUrl = null;

        SharedPreferences prefs = consent.prefs;
        // With no prefs only the in-memory fields are reset, and the event is still posted.
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("com.velsavan.core.got.user.consent");
            editor.remove("com.velsavan.core.got.user.consent.privacy.policy.url");
            // commit() writes synchronously, so the removals are stored before the event below is
            // posted.
            editor.commit();
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new ConsentChangedEvent(consent));
        return null;
    }
}
