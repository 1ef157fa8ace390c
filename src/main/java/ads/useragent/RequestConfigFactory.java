/*
 * Builds request configurations for ad calls. Each has a 30-second timeout, a user-agent header
 * composed by UserAgentBuilder, and two fixed sets of hash strings filled once in the static
 * initializers.
 */
package ads.useragent;

import android.content.Context;

import bidding.server.http.AdRequestConfig;

import com.facebook.biddingkit.bridge.callbackapi.util.DeviceTrackingParams;

import java.util.HashSet;
import java.util.Set;

public class RequestConfigFactory {

    public static final Set<String> knownHashes = new HashSet<>(1);
    public static final Set<String> trackingHashes = new HashSet<>(2);

    static {
        knownHashes.add("1ww8E0AYsR2oX5lndk2hwp2Uosk=\n");
        knownHashes.add("mOTdnSGD1SmegENz//Kn4cSHn14=\n");
        knownHashes.add("H7hrEWjsdDFUBi6MnMWxcaS3zLQ=\n");
    }

    static {
        trackingHashes.add("toZ2GRnRjC9P5VVUdCpOrFH8lfQ=\n");
        trackingHashes.add("3lKvjNsfmrn+WmfDhvr2iVh/yRs=\n");
        trackingHashes.add("B08QtE4yLCdli4rptyqAEczXOeA=\n");
        trackingHashes.add("XZXI6anZbdKf+taURdnyUH5ipgM=\n");
        trackingHashes.add("bhbUIW5tqP+DrjCAXQxkIyBbTZU=\n");
        trackingHashes.add("UbxPdxcIz+UJ3enqpVSOkcBneFM=\n");
    }

    /**
     * Generates an AdRequestConfig with default properties set.
     */
    public static AdRequestConfig create(Context context) {
        final AdRequestConfig config = new AdRequestConfig();
        final DeviceTrackingParams params = new DeviceTrackingParams(context);

        // 30-second timeout in milliseconds
        config.timeout = 30000;

        final String userAgent = UserAgentBuilder.buildUserAgent(params, context);
        // The header key is lowercase, and the value is built from the device parameters and the
        // context created above.
        config.headers.put("user-agent", userAgent);

        // Both sets are shared static instances, not copies, so a change made through one config
        // is seen by every other config and by later calls.
        config.trackingHashes = trackingHashes;
        config.knownHashes = knownHashes;
        return config;
    }

}
