// Stand-in for InMobi SDK 9.0.4's measurement session provider (renamed): the one session manager.
package app.telemetry;

public class SessionProvider {
    public static class Holder {
        public static final SessionProvider INSTANCE = new SessionManager();
    }
}
