// Stand-in for AppLovin SDK 9.x settings keys (renamed).
package ad.sdk.impl.core;

public class SdkSettings {
    public enum AdSettingKey { INCENTIVE_CLICK_CLOSE_ENABLED, INCENTIVE_SKIP_ENABLED }
}
