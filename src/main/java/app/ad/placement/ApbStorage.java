/*
 * Stores one boolean switch per name in the given preferences under "APB_" plus the name.
 */
package app.ad.placement;

import android.content.SharedPreferences;

public class ApbStorage {

    public SharedPreferences preferences;

    public ApbStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }


    public boolean isApbEnabled(String adType) {
        // A key never stored reads as true, so the first toggle writes false.
        return preferences.getBoolean("APB_" + adType, true);
    }

    /**
     * Turns the partner's switch over and stores it at once.
     */
    public void togglePartnerSwitch(String name) {
        preferences.edit().putBoolean("APB_" + name, !isApbEnabled(name)).commit();
    }

}
