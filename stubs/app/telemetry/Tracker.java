// Stand-in for InMobi SDK 9.0.4's ad unit that a measurement tracker reports for (renamed).
package app.telemetry;

public class Tracker {
}
