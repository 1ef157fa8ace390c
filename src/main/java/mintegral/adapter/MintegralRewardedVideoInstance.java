/*
 * Rewarded video instance built like the interstitial one, but around an e.u.a.m.e_2 ad object. It
 * installs an AdEventForwarder wrapping this instance as the controller callback. It asks
 * readiness with a(false) and shows with a("1", null). Each controller call is skipped when a_4 is
 * null.
 */
package mintegral.adapter;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import app.ad.listener.AdEventForwarder;

import e.u.a.m.j_2;

public class MintegralRewardedVideoInstance extends RVInstance {
    public e.u.a.m.e_2 ad;

    public MintegralRewardedVideoInstance(Adunit adUnit, AdInstanceListener instanceListener, AdunitGroup adunitGroup) {
        super(adUnit, instanceListener, adunitGroup);
        this.ad = new e.u.a.m.e_2(AdManager.getInstance().getActivity(), adUnit.id);
        e.u.a.o.b.a controller = this.ad.a_4;
        if (controller != null) {
            controller.l = 1;
        }
        j_2 videoListener = new j_2() {};
        if (controller != null) {
            // f and g share one AdEventForwarder built around this instance, with g pairing it
            // with the controller's k value; both are set only when a controller exists.
            AdEventForwarder listenerWrapper = new AdEventForwarder(this);
            controller.f = listenerWrapper;
            controller.g = new e.u.a.o.b.a.e_2(listenerWrapper, controller.k, null);
        }
    }

    @Override
    public boolean cacheImpl() {
        e.u.a.o.b.a controller = this.ad.a_4;
        if (controller != null) {
            controller.a(true, "");
        }
        // True even without a controller; readiness then reports false because isReady requires a
        // non-null a_4.
        return true;
    }

    @Override
    public void releaseAd() {
    }

    @Override
    public boolean isReady() {
        return super.isReady() && this.ad != null && this.ad.a_4 != null && this.ad.a_4.a(false);
    }

    @Override
    public boolean showImpl() {
        e.u.a.o.b.a controller = this.ad.a_4;
        if (controller != null) {
            controller.a("1", null);
        }
        return true;
    }
}
