// Stand-in for AdColony SDK 4.x's alert tracker (renamed): the alert the ad shows now.
package app.ads.bridge;

import android.app.AlertDialog;

public class AlertTracker {
    public AlertDialog activeDialog;
}
