/*
 * Registers the "ironSource" partner and creates interstitial and rewarded instances for adunits
 * labeled exactly "ironSource". Both banner factories always return null. It also registers itself
 * as the activity lifecycle callback. On resume and pause of the activity held by AdManager, it
 * drives the SDK singleton directly. It logs the call, then forwards onResume or onPause to every
 * adapter in the repository in comparator order. On resume it also stores the activity in sdk.y,
 * sdk.b.f and sdk.c.f. The flag sdk.e_4.l is set to true on resume and false on pause. Any
 * Throwable is logged through the SDK logger and swallowed.
 */
package partner.ironsource;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.InstanceCreator;
import com.velsavan.ad.partner.PartnerAdapter;

import ads.mediation.rewarded.g0;
import ironsource.partner.IronSourcePartner;
import ironsource.interstitial.IronSourceInterstitialInstance;
import ironsource.rewarded.IronSourceRewardedVideoInstance;

import java.util.TreeSet;

public class IronSourcePartnerAdapter implements PartnerAdapter, InstanceCreator, Application.ActivityLifecycleCallbacks {

    @Override
    public String getName() {
        return "ironSource";
    }

    @Override
    public String getSDKVersion() {
        return "6.16.0";
    }

    @Override
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallback() {
        return this;
    }

    @Override
    public InstanceCreator getInstanceCreator() {
        return this;
    }

    @Override
    public AdInstance createBanner(Adunit adunit, AdInstanceListener listener) {
        return null;
    }

    @Override
    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener) {
        return null;
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup group) {
        if (adunit == null || listener == null) {
            return null;
        }
        // The match is case-sensitive, so "ironsource" or "IronSource" yields null.
        if ("ironSource".equals(adunit.partner)) {
            return new IronSourceInterstitialInstance(adunit, listener, group);
        }
        return null;
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup group) {
        if (adunit == null || listener == null) {
            return null;
        }
        if ("ironSource".equals(adunit.partner)) {
            return new IronSourceRewardedVideoInstance(adunit, listener, group);
        }
        return null;
    }

    @Override
    public Partner createPartner(AdPartner adPartner) {
        // Any other partner name yields null, so only this partner's entry builds an
        // IronSourcePartner.
        if ("ironSource".equals(adPartner.name)) {
            return new IronSourcePartner(adPartner);
        }
        return null;
    }

    /**
     * Creation, start, stop, state saving and destruction need no SDK work here.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // This is a reference comparison, so lifecycle events from other activities of the app are
        // ignored.
        if (activity == AdManager.getInstance().getActivity()) {
            g0 sdk = g0.n();
            try {
                // The resumed activity is stored on the SDK before any adapter runs.
                sdk.y = activity;
                sdk.f.a(IronSourceLogger.IronSourceTag.API, "onResume()", 1);
                // The adapter registry comes from the static field e.t.c.d_2.f.
                e.t.c.d_2 repository = e.t.c.d_2.f;
                // resume every registered adapter in comparator order
                TreeSet<e.t.c.b> adapters = new TreeSet<>(new e.t.c.c_2(repository));
                // A TreeSet treats elements its comparator ranks equal as duplicates, so if two
                // adapters compare as 0, only the first added is resumed.
                adapters.addAll(repository.a_4.values());
                // An exception from one adapter jumps to the catch, so adapters later in the order
                // and the steps below are skipped.
                for (e.t.c.b adapter : adapters) {
                    adapter.onResume(activity);
                }
                // sdk.b and sdk.c are each updated only when present.
                if (sdk.b != null) {
                    e.t.c.a first = sdk.b;
                    // activity can be null here only when AdManager's activity is also null,
                    // because the outer check compares references; in that case the stored
                    // activities are left unchanged.
                    if (activity != null) {
                        first.f = activity;
                    }
                }
                if (sdk.c != null) {
                    e.t.c.a second = sdk.c;
                    if (activity != null) {
                        second.f = activity;
                    }
                }
                // Paired with the false written in onActivityPaused.
                if (sdk.e_4 != null) {
                    sdk.e_4.l = true;
                }
            } catch (Throwable e1) {
                // The failure is only logged; the lifecycle call returns normally.
                sdk.f.a(IronSourceLogger.IronSourceTag.API, "onResume()", e1);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The pause path mirrors resume but leaves sdk.y, sdk.b and sdk.c untouched.
        if (activity == AdManager.getInstance().getActivity()) {
            g0 sdk = g0.n();
            try {
                sdk.f.a(IronSourceLogger.IronSourceTag.API, "onPause()", 1);
                e.t.c.d_2 repository = e.t.c.d_2.f;
                // pause every registered adapter in comparator order
                TreeSet<e.t.c.b> adapters = new TreeSet<>(new e.t.c.c_2(repository));
                // As on resume, adapters that the comparator ranks equal collapse to one entry, so
                // some receive no onPause.
                adapters.addAll(repository.a_4.values());
                for (e.t.c.b adapter : adapters) {
                    adapter.onPause(activity);
                }
                // Cleared only if the loop above finished without throwing.
                if (sdk.e_4 != null) {
                    sdk.e_4.l = false;
                }
            } catch (Throwable e1) {
                sdk.f.a(IronSourceLogger.IronSourceTag.API, "onPause()", e1);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
