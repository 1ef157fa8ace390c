/*
 * Runs the consent prompt for one activity, using the process-wide user consent state, and logs
 * the message instead of throwing when the prompt fails.
 */
package app.activity.init;

import android.app.Activity;

import app.consent.ui.AdLogger;
import app.consent.ui.ConsentManager;
import app.consent.ui.ConsentPromptTask;

/**
 * The per-activity start work: asks for the user's consent when the privacy policy needs it.
 */
public class ActivityInitTask implements Runnable {
    public final Activity activity;

    public ActivityInitTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only Exception is caught, so an Error still leaves run.
        try {
            new ConsentPromptTask(ConsentManager.Holder.instance.userConsent).call(activity);
        } catch (Exception e) {
            AdLogger.e("ZEN:", "consent prompt failed: %s", e.getMessage());
        }
    }
}
