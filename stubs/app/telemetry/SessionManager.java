// Stand-in for InMobi SDK 9.0.4's measurement session manager (renamed): the OMID partner of the SDK's sessions.
package app.telemetry;

public class SessionManager extends SessionProvider {
    public e.q.a.a.a.d.d_2 session;

    /** The SDK's version. */
    public static String getVersion() {
        return e.r.d.a.a();
    }
}
