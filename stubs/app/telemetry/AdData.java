// Stand-in for InMobi SDK 9.0.4's native ad data (renamed).
package app.telemetry;

public class AdData {
}
