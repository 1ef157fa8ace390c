// Stand-in for the Pangle (ByteDance) open ad SDK 2.x carrier helper: the network operator's name and codes.
package adsdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import adsdk.core.SdkContainer;

public class CarrierInfo {
    public static boolean initialized;
    public static String carrierName;
    public static String mnc;
    private static String mcc;

    public static void load() {
        TelephonyManager tm = (TelephonyManager) SdkContainer.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        carrierName = tm == null ? null : tm.getNetworkOperatorName();
        if (operator != null && operator.length() > 3) {
            mcc = operator.substring(0, 3);
            mnc = operator.substring(3);
        }
        initialized = true;
    }

    public static String getMcc() {
        if (!initialized) load();
        return mcc;
    }
}
