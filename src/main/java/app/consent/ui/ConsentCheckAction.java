/*
 * ActionTask that asks the held ZenUserConsent to check privacy status and then returns null.
 */
package app.consent.ui;

import android.app.Activity;

import com.velsavan.core.ZenUserConsent;
import consent.core.ActionTask;

public class ConsentCheckAction implements ActionTask {
    public final ZenUserConsent consent;

    public ConsentCheckAction(ZenUserConsent zenUserConsent) {
        this.consent = zenUserConsent;
    }

    @Override
    public Object call(Object o) throws Exception {
        // The cast throws ClassCastException unless the caller passes an Activity.
        Activity activity = (Activity) o;
        consent.checkPrivacyStatus();
        return null;
    }
}
