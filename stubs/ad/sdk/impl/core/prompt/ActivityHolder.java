// Stand-in for AppLovin SDK 9.x incentivized-close warning (renamed): the activity it is shown on, and the dialog shown.
package ad.sdk.impl.core.prompt;

import android.app.Activity;
import android.app.AlertDialog;

public class ActivityHolder {
    public final Activity activity;
    public AlertDialog dialog;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    void show(String title, String message) {
        dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("Close", null).setNegativeButton("Keep watching", null).create();
        dialog.show();
    }
}
