// Stand-in for the Pangle (ByteDance) open ad SDK 2.x TTFullScreenVideoAd (obfuscated name).
package e.h.a.b;

public interface o {
    /** Its interaction listener: shown, closed. */
    interface a {
        void b();

        void a();
    }
}
