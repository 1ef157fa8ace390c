// Stand-in for the Pangle (ByteDance) open ad SDK 2.x network ad manager (obfuscated name): a load is answered on the main thread, no network.
package e.h.a.b.t;

import android.os.Handler;
import android.os.Looper;

public class q implements p {
    /** Loads a full-screen video for the slot; the result goes to the callback. */
    public void a(final e.h.a.b.a slot, Object nativeSlot, int type, final w callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (slot == null || slot.a_4 == null || slot.a_4.isEmpty()) callback.a(-3, "Invalid ad slot");
                else callback.a(new a0(callback.loader.b_3, slot));
            }
        });
    }
}
