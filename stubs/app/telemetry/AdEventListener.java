// Stand-in for InMobi SDK 9.0.4's ad unit listener (renamed).
package app.telemetry;

public interface AdEventListener {
}
