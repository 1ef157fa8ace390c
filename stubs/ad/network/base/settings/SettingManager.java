// Stand-in for the Mintegral SDK's setting manager (renamed): settings per app id, with a default.
package ad.network.base.settings;

import java.util.HashMap;
import java.util.Map;

public class SettingManager {
    private static final SettingManager instance = new SettingManager();

    public static SettingManager getInstance() {
        return instance;
    }

    public final Map<String, AppSetting> settings = new HashMap<>();
    private final AppSetting defaultSetting = new AppSetting();

    public AppSetting getAppSetting(String appId) {
        return settings.get(appId);
    }

    public AppSetting getDefaultAppSetting() {
        return defaultSetting;
    }
}
