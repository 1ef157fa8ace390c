// Stand-in for the Pangle (ByteDance) open ad SDK 2.x TTAdNative (obfuscated name) and its load listeners.
package e.h.a.b;

public interface l_2 {
    /** Full-screen video load listener: error, loaded. */
    interface a {
        void a(int code, String message);

        void a(o ad);
    }

    /** Rewarded video load listener: error, loaded. */
    interface b {
        void a(int code, String message);

        void a(p ad);
    }
}
