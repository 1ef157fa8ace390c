/*
 * Reads the ads application id from the app's manifest meta-data, stores it in a shared static
 * field, and initializes the Mobile Ads SDK with it. It also hands out one of three ad unit ids at
 * random.
 */
package ads;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class AdsHelper {
  public static String applicationId;

  public static void initializeAds(Application application) {
    try {
      Bundle bundle = application
          .getPackageManager()
          .getApplicationInfo(application.getPackageName(),
              PackageManager.GET_META_DATA).metaData;
      applicationId  = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
      MobileAds.initialize(application, applicationId);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  public static String getAdUnitId() {
    // A new Random on each call gives each of the three ids a one-in-three chance, independent of
    // earlier calls.
    switch (new Random().nextInt(3)) {
      case 0: return "YOUR_AD_UNIT_ID_1";
      case 1: return "YOUR_AD_UNIT_ID_2";
      default: return "YOUR_AD_UNIT_ID_3";
    }
  }
}
