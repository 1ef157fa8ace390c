// Stand-in for AppLovin SDK 9.x (com.applovin.sdk.AppLovinSdk): no network; init starts its core's MAX adapter init.
package com.applovin.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.core.SdkCore;

public final class AppLovinSdk {
    public static final String VERSION = "9.14.6";

    private static AppLovinSdk instance;
    private final AppLovinAdService adService = new AppLovinAdService();
    public final SdkCore core = new SdkCore();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    /**
     * No configuration is fetched from AppLovin's servers as the SDK does; the listener only gets
     * an empty configuration on the main thread.
     */
    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        getInstance(context).core.adapterInitManager.initialize(context instanceof Activity ? (Activity) context : null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
