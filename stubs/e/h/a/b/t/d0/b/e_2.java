// Stand-in for the Pangle (ByteDance) open ad SDK 2.x rewarded video load manager (obfuscated name): a load is answered on the main thread, no network.
package e.h.a.b.t.d0.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.h.a.b.l_2;

public class e_2 {
    private static e_2 instance;

    public final Context a_4;

    private e_2(Context context) {
        this.a_4 = context.getApplicationContext();
    }

    public static synchronized e_2 a(Context context) {
        if (instance == null) instance = new e_2(context);
        return instance;
    }

    /** Loads (or, with no listener, preloads) a rewarded video for the slot. */
    public void a(final e.h.a.b.a slot, boolean preload, final l_2.b listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (slot == null || slot.a_4 == null || slot.a_4.isEmpty()) listener.a(-3, "Invalid ad slot");
                else listener.a(new g_2(a_4, slot, adsdk.request.DefaultAdRequestor.answer(slot, 7)));
            }
        });
    }

    /** Drops the slot's cached ad. */
    public void a(String slotId) {
        a_4.getSharedPreferences("sp_reward_video_adslot", Context.MODE_PRIVATE).edit().remove(slotId).apply();
    }
}
