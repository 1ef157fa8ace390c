/*
 * Looks up a country code by trying the SIM, then the network, then the default locale, and holds
 * the set of codes treated as needing consent.
 */
package app.consent.ui.location;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The device's country code (SIM, then network, then locale) and the EU/EEA codes that need GDPR
 * consent; forceInRegion makes every location count as in the region (debug).
 */
public class CountryReader {
    public static boolean forceInRegion = false;

    public static final Set<String> euCountryCodes = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
            "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB", "IS", "LI", "NO", "CH"));

    public static String getCountryCode(Context context) {
        // When no telephony service is available, the locale is used directly.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String code = tm.getSimCountryIso();
            // An empty SIM code counts as missing, the same as null.
            if (code == null || code.isEmpty()) {
                code = tm.getNetworkCountryIso();
            }
            if (code != null && !code.isEmpty()) {
                return code;
            }
        }
        // Locale.getCountry may itself return an empty string when the locale has no country.
        return Locale.getDefault().getCountry();
    }
}
