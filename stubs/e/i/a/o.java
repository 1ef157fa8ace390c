// Stand-in for Chartboost SDK 7.5 static state (obfuscated name): x the consent, s whether the lifecycle callbacks are registered, a the version string.
package e.i.a;

import com.chartboost.sdk.Chartboost;

public class o {
    public static Chartboost.CBPIDataUseConsent x = Chartboost.CBPIDataUseConsent.UNKNOWN;
    public static boolean s;
    public static String a;
}
