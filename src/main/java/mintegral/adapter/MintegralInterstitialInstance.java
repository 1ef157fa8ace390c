/*
 * Interstitial instance that builds an e.u.a.j.b.b ad object in its constructor and drives it
 * through that object's a_4 controller. The constructor sets the controller's l field and installs
 * a wrapped MintegralAdListener as its callback. Caching calls controller.a(true, "") and showing
 * calls controller.a(null, null). Every controller step is skipped when a_4 is null.
 */
package mintegral.adapter;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import ad.listener.AdCallbackAdapter;

public class MintegralInterstitialInstance extends InterInstance {
    public e.u.a.j.b.b ad;

    public MintegralInterstitialInstance(Adunit adUnit, AdInstanceListener instanceListener, AdunitGroup adunitGroup) {
        super(adUnit, instanceListener, adunitGroup);
        this.ad = new e.u.a.j.b.b(AdManager.getInstance().getActivity(), adUnit.id);
        e.u.a.o.b.a controller = this.ad.a_4;
        if (controller != null) {
            controller.l = 1;
        }
        MintegralAdListener videoListener = new MintegralAdListener(this);
        if (controller != null) {
            AdCallbackAdapter listenerWrapper = new AdCallbackAdapter(videoListener);
            // f and g receive the same AdCallbackAdapter, with g wrapping it together with the
            // controller's k value.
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
        // Returns true whether or not a controller exists, so a null a_4 is not reported as a
        // caching failure here; isReady then stays false.
        return true;
    }

    @Override
    public void releaseAd() {
    }

    @Override
    public boolean isReady() {
        return super.isReady() && this.ad != null && this.ad.a_4 != null && this.ad.a_4.a(true);
    }

    @Override
    public boolean showImpl() {
        e.u.a.o.b.a controller = this.ad.a_4;
        if (controller != null) {
            controller.a(null, null);
        }
        return true;
    }
}
