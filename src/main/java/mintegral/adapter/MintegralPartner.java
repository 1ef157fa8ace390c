/*
 * Validates the partner config, then queues setup on the UI thread. That setup builds a
 * three-entry config map and stores it, along with the application context, in static and instance
 * fields of the SDK object returned by e.u.a.m.d_2.a(). It runs the SDK setup calls under the
 * static lock e.u.a.q.c_2.f and starts two worker threads. initialize returns true as soon as the
 * work is queued, and the listener is told true later, from the UI thread.
 */
package mintegral.adapter;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;

import e.u.a.d.c.h.r;

import java.util.HashMap;

public class MintegralPartner extends Partner {
    public MintegralPartner(AdPartner adPartner) {
        super(adPartner);
    }

    @Override
    public String getSDKVersion() {
        return AdManager.getInstance().getActivity().getString(MintegralResourceIds.MSDK_VERSION);
    }

    @Override
    public boolean initialize(AdPartner adPartner, Partner.OnInitializeListener onInitializeListener) {
        if (adPartner == null || adPartner.appId == null || adPartner.appKey == null) {
            LogTool.e("ZAD:", "MIntegralPartner, invalid mintegral partner config.");
            return false;
        }
        AdManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                e.u.a.q.c_2 sdk = e.u.a.m.d_2.a();
                HashMap<String, String> config = new HashMap<>();
                config.put("mintegral_appid", adPartner.appId);
                config.put("mintegral_appkey", adPartner.appKey);
                config.put("mintegral_appstartupcarsh", String.valueOf(1));
                sdk.a = AdManager.getInstance().getActivity().getApplication().getApplicationContext();
                e.u.a.q.c_2.g = config;
                e.u.a.q.c_2.f.lock();
                try {
                    // Any Exception from these steps is caught, so the unlock below and the
                    // listener callback still run. A thread already started before the failure
                    // keeps running.
                    r.a(sdk.a);
                    e.u.a.d.d.c_2.f().a(e.u.a.q.c_2.g, sdk.a);
                    new Thread(new e.u.a.q.a(sdk)).start();
                    new Thread(new e.u.a.q.b(sdk)).start();
                } catch (Exception ignored) {
                }
                e.u.a.q.c_2.f.unlock();
                if (onInitializeListener != null) {
                    onInitializeListener.onInitialized(true);
                }
            }
        });
        return true;
    }

    @Override
    public int getPriority() {
        return 3;
    }
}
