/*
 * Eager singleton of mutable SDK globals; every field is null until start-up code sets it, and the
 * getters return the values as stored.
 */
package app.core;

import android.content.Context;

/**
 * The ad SDK's process-wide context: the application context and the app id it was started with.
 */
public final class SdkContext {

    private static final SdkContext INSTANCE = new SdkContext();

    public Context context;

    public Context appContext;

    public String appId;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public String appKey;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
