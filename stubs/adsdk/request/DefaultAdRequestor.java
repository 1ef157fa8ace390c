// Stand-in for the Pangle (ByteDance) open ad SDK 2.x ad requestor: a load is answered on the main thread with an ad that the SDK's parser reads, no network.
package adsdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import adsdk.core.model.AdModel;
import ads.util.AdUtils;
import com.bytedance.sdk.openadsdk.f.g_2;
import e.h.a.b.t.a0;
import e.h.a.b.t.w;

public class DefaultAdRequestor implements AdRequestor {
    public final Context context;
    public final g_2 client;

    public DefaultAdRequestor(Context context, g_2 client) {
        this.context = context;
        this.client = client;
    }

    /** Loads a full-screen video for the slot; the result goes to the callback. */
    public void a(final e.h.a.b.a slot, Object nativeSlot, final int type, final w callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (slot == null || slot.a_4 == null || slot.a_4.isEmpty()) callback.a(-3, "Invalid ad slot");
                else callback.a(new a0(callback.loader.b_3, slot, answer(slot, type)));
            }
        });
    }

    /** The ad the server would send for the slot: its id and its extra JSON (slot id, slot type). */
    public static AdModel answer(e.h.a.b.a slot, int type) {
        JSONObject ad = new JSONObject();
        try {
            ad.put("ad_id", UUID.randomUUID().toString());
            ad.put("ext", new JSONObject().put("rit", slot.a_4).put("ad_slot_type", type).toString());
        } catch (JSONException ignored) {
        }
        return AdUtils.parseAdData(ad);
    }
}
