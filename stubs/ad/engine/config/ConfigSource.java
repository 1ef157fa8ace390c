// Stand-in for Vungle SDK 6.x config store (renamed): the app id that init gave.
package ad.engine.config;

public class ConfigSource {
    public String appId;
}
