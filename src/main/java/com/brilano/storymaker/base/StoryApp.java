/*
 * Application class that prepares shared services once per process in onCreate. It records itself
 * in static fields, installs MultiDex, and starts Firebase and the app's analytics hooks. It then
 * creates the shared AppDataStore and opens the billing connection. The static fields stay null
 * until onCreate has run, so code reading them earlier sees null.
 */
package com.brilano.storymaker.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import e.b.a.a0;
import e.b.a.t;
import e.b.a.u;
import app.shared.core.data.AppDataStore;
import app.shared.core.data.AppInitializer;
import app.shared.core.service.tracking.TrackerCallback;
import app.premium.BillingManager;
import app.ads.promo.Analytics;

public class StoryApp extends Application {
    /**
     * Assigned only after the Firebase and analytics setup calls, so code run inside those calls
     * sees null here.
     */
    public static AppDataStore dataStore;
    public static StoryApp instance;

    public final void initAnalytics() {
        t.a(new u(this, "YOUR_APP_TOKEN", "production"));
        // These callbacks stay registered for the life of the process. Only resume and pause do
        // anything; the other lifecycle methods are left empty.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks(){
            @Override public void onActivityResumed(Activity activity) {
                a0 amp = t.a();
                // The resume call is forwarded only when this check returns true; otherwise the
                // event is dropped.
                if (amp.a(null)) {
                    amp.c.onResume();
                }
            }

            @Override public void onActivityPaused(Activity activity) {
                a0 amp = t.a();
                // Same guard as in onActivityResumed, so pause events are forwarded under the same
                // condition.
                if (amp.a(null)) {
                    amp.c.onPause();
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle bundle) {}

            @Override public void onActivityDestroyed(Activity activity) {}

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

            @Override public void onActivityStarted(Activity activity) {}

            @Override public void onActivityStopped(Activity activity) {}
        });
    }

    public final void initFirebase() {
        // The returned instance is not kept; the call is made so the analytics instance is created
        // with this context.
        FirebaseAnalytics.getInstance(StoryApp.this);
        AppInitializer.init(this);
        // Enables automatic Firebase Cloud Messaging initialisation for this and later app starts.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }

    @Override public void onCreate() {
        super.onCreate();
        // The first Application object to run onCreate stays in instance; a later call does not
        // replace it.
        if (instance == null) instance = this;
        app.core.AppGlobals.application = this;
        // Runs before any Firebase or analytics code, so the classes those calls load are
        // reachable once MultiDex is installed.
        androidx.multidex.MultiDex.install(this);
        initFirebase();
        initAnalytics();
        Analytics.initAnalytics(this);
        dataStore = new AppDataStore();
        BillingManager.getInstance().startConnection(this);
        t.a(new TrackerCallback());
    }
}
