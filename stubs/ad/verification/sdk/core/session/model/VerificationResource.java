// Stand-in for IAB OMID's VerificationScriptResource (renamed): vendor key, script URL and parameters.
package ad.verification.sdk.core.session.model;

import java.net.URL;

public class VerificationResource {
    public final String vendorKey;
    public final URL resourceUrl;
    public final String verificationParameters;

    public VerificationResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    /**
     * Neither factory checks its arguments. OMID's factories throw IllegalArgumentException when
     * the vendor key, URL or parameters are missing.
     */
    public static VerificationResource createWithoutParameters(String vendorKey, URL url) {
        return new VerificationResource(vendorKey, url, null);
    }

    public static VerificationResource createWithParameters(String vendorKey, URL url, String parameters) {
        return new VerificationResource(vendorKey, url, parameters);
    }
}
