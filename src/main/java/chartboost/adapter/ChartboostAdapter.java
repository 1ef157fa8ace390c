/*
 * Plugs one ad network into the ad framework under the key "chartboost". It builds partner,
 * interstitial and rewarded-video objects when the requested partner name matches that key, and it
 * forwards activity lifecycle events onward. Each lifecycle handler works in the same order: it
 * ignores every activity except the framework's current one, records the event through u.a with a
 * tag, stops if n_2.w is null or o.s is set, and only otherwise passes the activity to a method on
 * manager.r. The banner factories always yield null.
 */
package chartboost.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.InstanceCreator;
import com.velsavan.ad.partner.PartnerAdapter;

import chartboost.adapter.interstitial.ChartboostInterstitial;
import ad.partner.chartboost.ChartboostPartner;
import ad.instance.chartboost.ChartboostRewardedInstance;
import e.i.a.n_2;
import e.i.a.o;
import e.i.a.p.u;

public class ChartboostAdapter implements PartnerAdapter, InstanceCreator, Application.ActivityLifecycleCallbacks {
    @Override
    public String getName() {
        // createPartner, createInterstitial and createRewardedVideo compare against this same
        // "chartboost" string; changing one without the others makes those factories return null.
        return "chartboost";
    }

    @Override
    public String getSDKVersion() {
        return "7.5.0";
    }

    @Override
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallback() {
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // This is a reference comparison against the activity AdManager holds, so callbacks for
        // any other activity in the app return at once and manager.r only ever receives that one
        // activity.
        if (activity != AdManager.getInstance().getActivity()) {
            return;
        }
        u.a("Chartboost.onCreate", activity);
        // n_2.w is read fresh on each event. While it is null, or while o.s is true, the event is
        // still logged by the call above but is not forwarded.
        n_2 manager = n_2.w;
        if (manager == null || o.s) {
            return;
        }
        manager.r.b(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity != AdManager.getInstance().getActivity()) {
            return;
        }
        u.a("Chartboost.onDestroy", activity);
        n_2 manager = n_2.w;
        if (manager == null || o.s) {
            return;
        }
        manager.r.j(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity != AdManager.getInstance().getActivity()) {
            return;
        }
        u.a("Chartboost.onPause", activity);
        n_2 manager = n_2.w;
        if (manager == null || o.s) {
            return;
        }
        manager.r.g(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != AdManager.getInstance().getActivity()) {
            return;
        }
        u.a("Chartboost.onResume", activity);
        n_2 manager = n_2.w;
        if (manager == null || o.s) {
            return;
        }
        manager.r.f(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity != AdManager.getInstance().getActivity()) {
            return;
        }
        u.a("Chartboost.onStart", activity);
        n_2 manager = n_2.w;
        if (manager == null || o.s) {
            return;
        }
        manager.r.d(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity != AdManager.getInstance().getActivity()) {
            return;
        }
        u.a("Chartboost.onStop", activity);
        n_2 manager = n_2.w;
        if (manager == null || o.s) {
            return;
        }
        manager.r.h(activity);
    }

    @Override
    public InstanceCreator getInstanceCreator() {
        // The adapter is its own factory, so the create methods below are the ones handed out
        // here.
        return this;
    }

    @Override
    public Partner createPartner(AdPartner partner) {
        // Putting the constant first means a null partner.name gives null instead of throwing; any
        // other name also gives null.
        if ("chartboost".equals(partner.name)) {
            return new ChartboostPartner(partner);
        }
        return null;
    }

    @Override
    public AdInstance createBanner(Adunit adunit, AdInstanceListener listener) {
        return null;
    }

    @Override
    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener adInstanceListener) {
        return null;
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup group) {
        // Matches on adunit.partner rather than on a name field, and passes the listener and group
        // straight to the new instance.
        if ("chartboost".equals(adunit.partner)) {
            return new ChartboostInterstitial(adunit, listener, group);
        }
        return null;
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup group) {
        if ("chartboost".equals(adunit.partner)) {
            return new ChartboostRewardedInstance(adunit, listener, group);
        }
        return null;
    }
}
