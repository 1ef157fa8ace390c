/*
 * Builds NetRequest parameter sets for the SDK's requests. Every builder starts from common, which
 * adds the app id from SdkContext, the package name, the version name and a fixed platform value.
 * It then adds its own keys: a url with data, a notice url with its source url, a unit id with
 * data, or data alone. None of them sends anything.
 */
package app.net.cache;

import android.content.Context;

import app.core.SdkContext;
import app.sdk.common.net.params.NetRequest;
import app.storage2.DeviceUtils;

/**
 * Builds the parameters of the ad SDK's report and notice requests: the payload plus the app's
 * identity (app id, package, version).
 */
public final class BidRequestFactory {

    private BidRequestFactory() {
    }

    private static NetRequest common(Context context) {
        NetRequest request = new NetRequest();
        // SdkContext must already hold the app id; whatever it returns is added as it stands.
        request.add("app_id", SdkContext.getInstance().getAppId());
        request.add("package_name", context.getPackageName());
        // The version name is looked up by passing in the version code that DeviceUtils reads
        // first.
        request.add("app_version_name", DeviceUtils.getVersionName(context, DeviceUtils.getVersionCode(context)));
        request.add("platform", "1");
        return request;
    }

    /** A request to the url with a payload. */
    public static NetRequest create(String url, Context context, String data) {
        // Each builder creates a fresh request, so no parameters leak from one call to the next.
        NetRequest request = common(context);
        request.add("url", url);
        request.add("data", data);
        return request;
    }

    /** A win notice: the notice url and the url it was won at. */
    public static NetRequest createNotice(String url, Context context, String sourceUrl) {
        NetRequest request = common(context);
        request.add("url", url);
        request.add("source_url", sourceUrl);
        return request;
    }

    /** A report of an ad unit. */
    public static NetRequest buildUnitParams(String data, Context context, String unitId) {
        NetRequest request = common(context);
        request.add("unit_id", unitId);
        request.add("data", data);
        return request;
    }

    /** A report whose data is already in url form. */
    public static NetRequest buildParams(String data, Context context) {
        NetRequest request = common(context);
        request.add("data", data);
        return request;
    }
}
