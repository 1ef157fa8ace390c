// Stand-in for InMobi SDK 9.0.4's ad unit settings (renamed), handed to the ad parser.
package app.telemetry;

public class AdSettings {
}
