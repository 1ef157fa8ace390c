// Stand-in for the Mintegral SDK's app setting (renamed): how long cached files live.
package ad.network.base.settings;

public class AppSetting {
    public int fileExpireSeconds = 259200;
}
