/*
 * Static guards that throw at the first broken precondition. Argument checks throw
 * IllegalArgumentException; session-state checks throw IllegalStateException.
 */
package app.ads.omid;

import app.measurement.library.core.api.session.video.AdSession;

/**
 * Argument and state checks of the measurement session.
 */
public final class OmidHelper {

    private OmidHelper() {
    }

    public static void ensureNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void ensureNotEmpty(String value, String message) {
        // Whitespace-only text such as " " passes; only null and empty fail.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireNotFinished(e.q.a.a.a.d.f_2 session) {
        if (session.g) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    public static void requireActive(AdSession.State state) {
        if (!state.active) {
            throw new IllegalStateException("AdSession is not started");
        }
    }
}
