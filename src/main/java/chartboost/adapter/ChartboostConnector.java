/*
 * Routes cache, readiness and show requests from ad instances through the connectors map to one of
 * two inner connectors, picked by the instance's ad type, "interstitial" or "rewardedVideo". One
 * shared object is built lazily by getInstance. Each inner connector checks n_2.w and g_2.a() and
 * validates the adunit id. When the config flags enable its endpoint, it hands a request object to
 * manager.b.execute; otherwise it posts an error object through manager.q. The callbacks object
 * forwards events keyed by adunit id back to the matching inner connector's onAd methods, which
 * keeps interstitial and rewarded events apart.
 */
package chartboost.adapter;

import android.text.TextUtils;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.partner.PartnerInstanceConnector;

import e.i.a.b;
import e.i.a.d.e_2;
import e.i.a.g_2;
import e.i.a.n_2;
import e.i.a.p.i0;
import e.i.a.p.u;

import java.util.HashMap;

public class ChartboostConnector extends PartnerInstanceConnector {
    /**
     * Set on the first getInstance call and reused after that; nothing here resets it.
     */
    public static ChartboostConnector instance;

    /**
     * Keys must equal the strings returned by AdInstance.getAdType(). An unknown type makes get
     * return null, and the dispatch methods below catch the resulting exception.
     */
    public HashMap<String, PartnerInstanceConnector> connectors = new HashMap<>();

    /**
     * Field initializers run before the constructor body, so interstitialConnector and
     * rewardedVideoConnector, though declared further down, are already set when they are put
     * here.
     */
    public ChartboostConnector() {
        connectors.put("interstitial", interstitialConnector);
        connectors.put("rewardedVideo", rewardedVideoConnector);
    }

    public static ChartboostConnector getInstance() {
        if (instance == null) {
            instance = new ChartboostConnector();
        }
        return instance;
    }

    @Override
    public boolean cache(AdInstance instance) {
        try {
            // A null instance, or an ad type missing from connectors, throws inside the try; the
            // exception is logged under "ZAD:" and the call returns false.
            return connectors.get(instance.getAdType()).cache(instance);
        } catch (Exception e) {
            LogTool.e("ZAD:", e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public boolean isReady(AdInstance instance) {
        if (instance == null) {
            return false;
        }

        try {
            return connectors.get(instance.getAdType()).isReady(instance);
        } catch (Exception e) {
            LogTool.e("ZAD:", e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public boolean show(AdInstance instance) {
        if (instance == null) {
            return false;
        }

        try {
            return connectors.get(instance.getAdType()).show(instance);
        } catch (Exception e) {
            LogTool.e("ZAD:", e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Interstitial events arrive through h, i, e, g and the two-argument a. Rewarded events arrive
     * through f, c, the one-argument a, a(String, int), the two-argument b and j. b(String) and d
     * do nothing.
     */
    public b callbacks = new b() {
        @Override
        public void h(String adunitId) {

            interstitialConnector.onAdOpened(adunitId);
        }

        @Override
        public void i(String adunitId) {
            interstitialConnector.onAdClosed(adunitId);
        }

        @Override
        public void e(String adunitId) {
            interstitialConnector.onAdClicked(adunitId);
        }

        @Override
        public void g(String adunitId) {
            interstitialConnector.onAdLoadSucceed(adunitId);
        }

        @Override
        public void a(String adunitId, CBError.CBImpressionError errorOption) {
            // A null error falls back to the fixed text "[Chartboost] load failed."; otherwise
            // errorOption.toString() becomes the failure message.
            interstitialConnector.onAdLoadFailed(adunitId, errorOption == null ? "[Chartboost] load failed." :
                    errorOption.toString());
        }

        @Override
        public void b(String s) {
        }

        @Override
        public void f(String s) {
            rewardedVideoConnector.onAdOpened(s);
        }

        @Override
        public void c(String s) {
            rewardedVideoConnector.onAdClicked(s);
        }

        @Override
        public void a(String s) {
            rewardedVideoConnector.onAdClosed(s);

        }

        @Override
        public void a(String s, int i) {

            // The int argument is ignored; only the adunit id reaches onAdRewarded.
            rewardedVideoConnector.onAdRewarded(s);
        }

        @Override
        public void b(String s, CBError.CBImpressionError e) {
            rewardedVideoConnector.onAdLoadFailed(s, e == null ? "[Chartboost] load failed." :
                    e.toString());
        }

        @Override
        public void j(String s) {
            rewardedVideoConnector.onAdLoadSucceed(s);
        }

        @Override
        public void d(String adunitId) {
        }
    };

    public PartnerInstanceConnector interstitialConnector = new InterstitialConnector();
    public PartnerInstanceConnector rewardedVideoConnector = new RewardedVideoConnector();

    public class InterstitialConnector extends PartnerInstanceConnector {
        @Override
        public boolean cache(AdInstance adInstance) {
            // addAdInstance runs before any of the checks below, so it happens even when no
            // request is sent.
            addAdInstance(adInstance);
            String name = adInstance.adunit.id;
            u.a("Chartboost.cacheInterstitial", name);
            n_2 manager = n_2.w;
            // When manager is null or g_2.a() is false, nothing is requested and true is still
            // returned. Both this method and show return true on every path, so the return value
            // never signals a load outcome.
            if (manager == null || !g_2.a()) {
                return true;
            }

            // When n_2.b() is false, the method falls through to return true without sending or
            // posting anything.
            if (n_2.b()) {
                if (TextUtils.isEmpty(name)) {
                    CBLogging.b("Chartboost", "cacheInterstitial location cannot be empty");
                    manager.q.post(manager.h.new a(4, name, CBError.CBImpressionError.INVALID_LOCATION));
                } else {
                    e_2 config = manager.n.get();
                    // only request when the endpoint is enabled by the config
                    if (config.v && config.w || config.e_4 && config.f) {
                        // cache passes 3 as the first argument and show passes 4; otherwise the
                        // two request paths are the same.
                        i0.b request = manager.g.new b(3, name, null, null);
                        manager.b.execute(request);
                    } else {
                        manager.q.post(manager.h.new a(4, name, CBError.CBImpressionError.END_POINT_DISABLED));
                    }
                }
            }
            return true;
        }

        @Override
        public boolean isReady(AdInstance adInstance) {
            String name = adInstance.adunit.id;
            u.a("Chartboost.hasInterstitial", name);
            n_2 manager = n_2.w;
            // Readiness needs all three: manager present, g_2.a() true, and manager.g.a(name)
            // non-null. Because && short-circuits, g is never touched when manager is null.
            return manager != null && g_2.a() &&
                    manager.g.a(name) != null;
        }

        @Override
        public boolean show(AdInstance adInstance) {
            String name = adInstance.adunit.id;
            u.a("Chartboost.showInterstitial", name);
            n_2 manager = n_2.w;
            if (manager == null || !g_2.a()) {
                return true;
            }

            if (n_2.b()) {
                if (TextUtils.isEmpty(name)) {
                    CBLogging.b("Chartboost", "showInterstitial location cannot be empty");
                    manager.q.post(manager.h.new a(4, name, CBError.CBImpressionError.INVALID_LOCATION));
                } else {
                    e_2 config = manager.n.get();
                    if (config.v && config.w || config.e_4 && config.f) {
                        i0.b request = manager.g.new b(4, name, null, null);
                        manager.b.execute(request);
                    } else {
                        manager.q.post(manager.h.new a(4, name, CBError.CBImpressionError.END_POINT_DISABLED));
                    }
                }
            }
            return true;
        }
    }

    public class RewardedVideoConnector extends PartnerInstanceConnector {
        @Override
        public boolean cache(AdInstance adInstance) {
            // Unlike the interstitial path, this one uses the base cache and returns false if it
            // refuses, before any logging or request.
            if (!super.cache(adInstance)) {
                return false;
            }
            String name = adInstance.adunit.id;
            u.a("Chartboost.cacheRewardedVideo", name);
            n_2 manager = n_2.w;
            if (manager == null || !g_2.a()) {
                return true;
            }

            if (n_2.b()) {
                if (TextUtils.isEmpty(name)) {
                    CBLogging.b("Chartboost", "cacheRewardedVideo location cannot be empty");
                    // Rewarded paths use manager.m for errors and manager.l for requests, where
                    // the interstitial paths use manager.h and manager.g.
                    manager.q.post(manager.m.new a(4, name, CBError.CBImpressionError.INVALID_LOCATION));
                } else {
                    e_2 config = manager.n.get();
                    // only request when the endpoint is enabled by the config
                    if (config.v && config.z || config.e_4 && config.i) {
                        i0.b request = manager.l.new b(3, name, null, null);
                        manager.b.execute(request);
                    } else {
                        manager.q.post(manager.m.new a(4, name, CBError.CBImpressionError.END_POINT_DISABLED));
                    }
                }
            }
            return true;
        }

        @Override
        public boolean isReady(AdInstance adInstance) {
            String name = adInstance.adunit.id;
            u.a("Chartboost.hasRewardedVideo", name);
            n_2 manager = n_2.w;
            return manager != null && g_2.a() &&
                    manager.l.a(name) != null;
        }

        @Override
        public boolean show(AdInstance adInstance) {
            String name = adInstance.adunit.id;
            u.a("Chartboost.showRewardedVideo", name);
            n_2 manager = n_2.w;
            if (manager == null || !g_2.a()) {
                return true;
            }

            if (n_2.b()) {
                if (TextUtils.isEmpty(name)) {
                    CBLogging.b("Chartboost", "showRewardedVideo location cannot be empty");
                    manager.q.post(manager.m.new a(4, name, CBError.CBImpressionError.INVALID_LOCATION));
                } else {
                    e_2 config = manager.n.get();
                    if (config.v && config.z || config.e_4 && config.i) {
                        i0.b request = manager.l.new b(4, name, null, null);
                        manager.b.execute(request);
                    } else {
                        manager.q.post(manager.m.new a(4, name, CBError.CBImpressionError.END_POINT_DISABLED));
                    }
                }
            }
            return true;
        }
    }
}
