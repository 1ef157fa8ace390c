// Stand-in for ironSource mediation SDK 6.x integration-verification thread (renamed): checks Google Play Services off the main thread.
package ad.mediation.sdk.integration;

import android.app.Activity;
import android.util.Log;

public class VerificationThread extends Thread {
    public final Activity activity;

    public VerificationThread(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.i("IntegrationHelper", "*** Google Play Services ***");
        try {
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Log.i("IntegrationHelper", "Google Play Services - VERIFIED");
        } catch (ClassNotFoundException e) {
            Log.e("IntegrationHelper", "Google Play Services - MISSING");
        }
    }
}
