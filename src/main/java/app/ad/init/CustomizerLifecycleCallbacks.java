/*
 * Fans every activity lifecycle event out to the partner adapters of one AdManagerCustomizer. For
 * each event the adapter list is fetched again from the customizer, and each adapter whose
 * getActivityLifecycleCallback returns non-null receives the same call with the same arguments.
 * Each adapter is wrapped in its own try, so an exception from one is logged by its localized
 * message and the loop moves on to the next adapter. Adapters that return null, such as
 * AdColonyPartnerAdapter, are skipped.
 */
package app.ad.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velsavan.ad.AdManagerCustomizer;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.partner.PartnerAdapter;

public class CustomizerLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
  /**
   * Each event reads its adapter list from here, so the customizer given to the constructor
   * decides which partners receive callbacks.
   */
  public AdManagerCustomizer customizer;

  public CustomizerLifecycleCallbacks(AdManagerCustomizer adManagerCustomizer) {
    customizer = adManagerCustomizer;
  }

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    for (PartnerAdapter partnerAdapter : customizer.getPartnerAdapterList()) {
      try {
        // getActivityLifecycleCallback is called twice, once for the check and once for the call,
        // so the null test only guards the call if the adapter returns the same value each time.
        if (partnerAdapter.getActivityLifecycleCallback() != null) {
          partnerAdapter.getActivityLifecycleCallback().onActivityCreated(activity, savedInstanceState);
        }
      } catch (Exception e) {
        // The error is logged and swallowed, so one failing adapter does not stop later adapters
        // from getting onActivityCreated.
        LogTool.e("ZAD:", e.getLocalizedMessage());
      }
    }
  }

  @Override public void onActivityDestroyed(Activity activity) {
    for (PartnerAdapter partnerAdapter : customizer.getPartnerAdapterList()) {
      try {
        if (partnerAdapter.getActivityLifecycleCallback() != null) {
          partnerAdapter.getActivityLifecycleCallback().onActivityDestroyed(activity);
        }
      } catch (Exception e) {
        LogTool.e("ZAD:", e.getLocalizedMessage());
      }
    }
  }

  @Override public void onActivityPaused(Activity activity) {
    for (PartnerAdapter partnerAdapter : customizer.getPartnerAdapterList()) {
      try {
        if (partnerAdapter.getActivityLifecycleCallback() != null) {
          partnerAdapter.getActivityLifecycleCallback().onActivityPaused(activity);
        }
      } catch (Exception e) {
        LogTool.e("ZAD:", e.getLocalizedMessage());
      }
    }
  }

  @Override public void onActivityResumed(Activity activity) {
    for (PartnerAdapter partnerAdapter : customizer.getPartnerAdapterList()) {
      try {
        if (partnerAdapter.getActivityLifecycleCallback() != null) {
          partnerAdapter.getActivityLifecycleCallback().onActivityResumed(activity);
        }
      } catch (Exception e) {
        LogTool.e("ZAD:", e.getLocalizedMessage());
      }
    }
  }

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    for (PartnerAdapter partnerAdapter : customizer.getPartnerAdapterList()) {
      try {
        if (partnerAdapter.getActivityLifecycleCallback() != null) {
          partnerAdapter.getActivityLifecycleCallback().onActivitySaveInstanceState(activity, outState);
        }
      } catch (Exception e) {
        LogTool.e("ZAD:", e.getLocalizedMessage());
      }
    }
  }

  /**
   * Same pattern as onActivityCreated; delivery follows the order of getPartnerAdapterList.
   */
  @Override public void onActivityStarted(Activity activity) {
    for (PartnerAdapter partnerAdapter : customizer.getPartnerAdapterList()) {
      try {
        if (partnerAdapter.getActivityLifecycleCallback() != null) {
          partnerAdapter.getActivityLifecycleCallback().onActivityStarted(activity);
        }
      } catch (Exception e) {
        LogTool.e("ZAD:", e.getLocalizedMessage());
      }
    }
  }

  @Override public void onActivityStopped(Activity activity) {
    for (PartnerAdapter partnerAdapter : customizer.getPartnerAdapterList()) {
      try {
        if (partnerAdapter.getActivityLifecycleCallback() != null) {
          partnerAdapter.getActivityLifecycleCallback().onActivityStopped(activity);
        }
      } catch (Exception e) {
        LogTool.e("ZAD:", e.getLocalizedMessage());
      }
    }
  }
}
