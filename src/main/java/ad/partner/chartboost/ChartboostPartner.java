/*
 * Starts the Chartboost SDK for the mediation layer when the partner config holds an app id and
 * app signature, and returns false otherwise. It first stores a data-use consent value in the
 * cbPrefs preferences and registers lifecycle callbacks at most once, then posts a delegate
 * request followed by a start request carrying the activity, app id and signature. The start-up
 * delegate reports success to the listener, then posts ChartboostConnector's delegate and the
 * request labelled setAutoCacheAds with false, so later ad events reach the connector. initialize
 * returns as soon as these requests are posted, before start-up completes.
 */
package ad.partner.chartboost;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import chartboost.adapter.ChartboostConnector;
import com.chartboost.sdk.Chartboost;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;

import e.i.a.b;
import e.i.a.l_2;
import e.i.a.n_2;
import e.i.a.o;
import e.i.a.p.u;

public class ChartboostPartner extends Partner {


    public ChartboostPartner(AdPartner adPartner) {
        super(adPartner);
    }

    @Override
    public boolean initialize(AdPartner adPartner, OnInitializeListener listener) {
        // All three must be non-null; an empty string still passes this check.
        if(adPartner != null && adPartner.appId != null && adPartner.appSignature != null) {
            //GDPR
            int previousConsent = o.x.b;
            Context context = AdManager.getInstance().getActivity();
            // Consent is set to behavioral unless behavioral use was declined before, and the
            // resulting value is persisted below.
            Chartboost.CBPIDataUseConsent consent = o.x == Chartboost.CBPIDataUseConsent.NO_BEHAVIORAL
                    ? o.x : (o.x = Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);
            SharedPreferences sharedPreferences = context.getSharedPreferences("cbPrefs", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                sharedPreferences.edit().putInt("cbGDPR", consent.b).apply();
            }
            //Init
            u.a("Chartboost.setActivityCallbacks", true);
            // registers the SDK's activity lifecycle callbacks only once
            n_2 sdk = n_2.w;
            // Nothing is registered while n_2.w is null or has no current activity; o.s then stays
            // false, so a later initialize call can still register.
            if (sdk != null) {
                Activity currentActivity = sdk.r.a();
                if (currentActivity != null) {
                    Application.ActivityLifecycleCallbacks lifecycleCallbacks = sdk.r.k;
                    if (lifecycleCallbacks != null && !o.s) {
                        currentActivity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
                        o.s = true;
                    }
                }
            }
            // This delegate overrides only a(), so the listener hears from it only on success,
            // always with true.
            b initDelegate = new b() {
                @Override
                public void a() {
                    LogTool.e("ZAD:", "Chartboost init succeed");
                    if (listener != null) {
                        listener.onInitialized(true);
                    }
                    // once initialized, the connector's delegate takes over
                    b connectorDelegate = ChartboostConnector.getInstance().callbacks;
                    u.a("Chartboost.setDelegate", connectorDelegate);
                    l_2 connectorDelegateRequest = new l_2(8);
                    connectorDelegateRequest.i = connectorDelegate;
                    n_2.b(connectorDelegateRequest);
                    u.a("Chartboost.setAutoCacheAds", false);
                    n_2 sdkInstance = n_2.w;
                    // If the instance is still null, the setAutoCacheAds request is simply not
                    // posted.
                    if (sdkInstance != null) {
                        n_2.b autoCacheTask = sdkInstance.new b(1);
                        autoCacheTask.d = false;
                        n_2.b(autoCacheTask);
                    }
                }
            };
            // Posted before the start request so the delegate is already in place when start-up is
            // requested.
            u.a("Chartboost.setDelegate", initDelegate);
            l_2 delegateRequest = new l_2(8);
            delegateRequest.i = initDelegate;
            n_2.b(delegateRequest);
            Activity startActivity = AdManager.getInstance().getActivity();
            String appId = adPartner.appId;
            String appSignature = adPartner.appSignature;
            o.a = "\u200b!SDK-VERSION-STRING!:\u200bcom.chartboost.sdk:android-sdk:7.5.0";
            u.a("Chartboost.startWithAppId", startActivity);
            l_2 startRequest = new l_2(0);
            startRequest.j = startActivity;
            startRequest.k = appId;
            startRequest.l = appSignature;
            n_2.b(startRequest);
            // True means the requests were posted, not that start-up succeeded; success arrives
            // later through initDelegate.
            return true;
        }else{
            LogTool.e("ZAD:", "ChartboostPartner invalid partner config.");
            return false;
        }
    }

    @Override
    public int getPriority() {
        return 9;
    }

    @Override
    public String getSDKVersion() {
        // Matches the 7.5.0 also written into o.a in initialize; change both together.
        return "7.5.0";
    }
}
