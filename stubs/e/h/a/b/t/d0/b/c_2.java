// Stand-in for the Pangle (ByteDance) open ad SDK 2.x rewarded video cache (obfuscated name): b_3 is its store of slot settings.
package e.h.a.b.t.d0.b;

import android.content.Context;

public class c_2 {
    private static c_2 instance;

    public final Context a_4;
    public final c_3 b_3;

    private c_2(Context context) {
        this.a_4 = context;
        this.b_3 = new c_3(this);
    }

    public static synchronized c_2 a(Context context) {
        if (instance == null) instance = new c_2(context);
        return instance;
    }

    /** Keeps the slot's settings for a later preload. */
    public void a(e.h.a.b.a slot) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("codeId", slot.a_4).put("adCount", slot.d).put("width", slot.b).put("height", slot.c)
                    .put("supportDeepLink", slot.e_4).put("rewardName", slot.f).put("rewardAmount", slot.g)
                    .put("extra", slot.h).put("userId", slot.i).put("orientation", slot.j).put("adType", slot.k);
        } catch (org.json.JSONException ignored) {
        }
        a_4.getSharedPreferences("sp_reward_video_adslot", Context.MODE_PRIVATE).edit().putString(slot.a_4, json.toString()).apply();
    }

    public static class c_3 {
        public final c_2 this$0;

        c_3(c_2 outer) {
            this.this$0 = outer;
        }
    }
}
