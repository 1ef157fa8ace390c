// Stand-in for AppLovin SDK 9.x CoreSdk (renamed): its logger, app lifecycle and boolean settings.
package app.core;

import java.util.EnumMap;
import java.util.Map;

import ad.sdk.impl.core.SdkSettings;

public class SdkCore {
    public final Logger logger = new Logger();
    public final AppLifecycle appLifecycle = new AppLifecycle();
    public final Map<SdkSettings.AdSettingKey, Boolean> settings = new EnumMap<>(SdkSettings.AdSettingKey.class);

    public boolean getSetting(SdkSettings.AdSettingKey key) {
        Boolean value = settings.get(key);
        return value != null && value;
    }

    /** Whether the app is in the background. */
    public static class AppLifecycle {
        public boolean paused;

        public boolean isPaused() {
            return paused;
        }
    }
}
