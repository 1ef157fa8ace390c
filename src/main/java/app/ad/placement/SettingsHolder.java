/*
 * Singleton holding one public boolean flag that starts out true.
 */
package app.ad.placement;

import java.util.HashMap;

public class SettingsHolder {

    public static final SettingsHolder INSTANCE = new SettingsHolder();

    public boolean flag = true;

    public SettingsHolder() {
        new HashMap<>();
    }

}
