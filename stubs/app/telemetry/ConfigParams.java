// Stand-in for InMobi SDK 9.0.4's request flags (renamed): which optional parts a request carries.
package app.telemetry;

public class ConfigParams {
    public final FlagSet flags;

    public ConfigParams(FlagSet flags) {
        this.flags = flags;
    }
}
