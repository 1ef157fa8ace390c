/*
 * A Runnable that marks a dialog state as dismissed and closes whichever alert the shared tracker
 * currently holds.
 */
package app.ads.bridge;

import android.app.AlertDialog;

import core.internal.CoreUtils;

public class DialogDismissTask implements Runnable {
    public final DialogState state;
    public final AdSessionManager controller;

    public DialogDismissTask(DialogHost dialog, DialogState state, AdSessionManager controller) {
        this.state = state;
        this.controller = controller;
    }

    @Override
    public void run() {
        // The flag is set before the tracker check, so the state reads dismissed even when no
        // alert is showing.
        state.dismissed = true;
        // Close the alert that is currently shown, if any.
        AlertTracker tracker = CoreUtils.getInstance().getAlertTracker();
        AlertDialog activeDialog = tracker.activeDialog;
        if (activeDialog != null) {
            activeDialog.dismiss();
            // Clearing the reference keeps a later run from dismissing the same dialog again.
            tracker.activeDialog = null;
        }
    }
}
