// Stand-in for InMobi SDK 9.0.4's request listener (renamed).
package app.telemetry;

public interface RequestListener {
}
