// Stand-in for InMobi SDK 9.0.4's ad unit listener (renamed): it holds the measurement partner info the unit was set up with.
package app.telemetry;

public class AdEventListener {
    public Holder holder;

    public static class Holder {
        public Info info;
    }
}
