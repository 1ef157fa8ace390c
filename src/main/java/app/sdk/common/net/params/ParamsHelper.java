/*
 * Appends the closing parameters to a NetRequest: the device id first, then the timestamp, so a
 * caller runs addExtraParams before finalizeParams.
 */
package app.sdk.common.net.params;

import android.content.Context;

import app.storage2.DeviceUtils;

/**
 * The parameters every campaign and keyword request ends with.
 */
public final class ParamsHelper {

    private ParamsHelper() {
    }

    /** The device id, after the common parameters. */
    public static void addExtraParams(NetRequest request, Context context) {
        request.add("devid", DeviceUtils.getDeviceId());
    }

    /** The request time in seconds, last of all. */
    public static void finalizeParams(NetRequest request) {
        // Milliseconds divided by 1000 and truncated, e.g. 1234567 ms gives "1234".
        request.add("ts", String.valueOf(System.currentTimeMillis() / 1000));
    }
}
