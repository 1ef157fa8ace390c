// Stand-in for IAB OMID as built into InMobi (obfuscated name of Omid): its version and activation.
package e.q.a.a.a;

import android.content.Context;

public class a {
    public static class State {
        /** Active. */
        public boolean a;
    }

    public static final State a_4 = new State();

    /** The library's version. */
    public static String a() {
        return "1.2.22-Inmobi";
    }

    /** Activates the library for the application. */
    public static void a(Context context) {
        if (context == null) throw new IllegalArgumentException("Application Context cannot be null");
        a_4.a = true;
    }
}
