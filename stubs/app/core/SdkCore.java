// Stand-in for AppLovin SDK 9.x CoreSdk (renamed): its logger, app and activity lifecycle, boolean and list settings, task manager, event tracker, mediation postbacks and MAX adapter init.
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.applovin.mediation.adapter.MaxAdapter;

import ad.sdk.impl.core.SdkSettings;
import ad.sdk.impl.core.utils.ActivityLifecycleAdapter;
import app.mediation.AdapterInitManager;
import app.mediation.hidden.AdapterSpec;

public class SdkCore {
    public final Logger logger = new Logger();
    public final AppLifecycle appLifecycle = new AppLifecycle();
    public final LifecycleManager lifecycleManager = new LifecycleManager();
    public final Map<SdkSettings.AdSettingKey, Boolean> settings = new EnumMap<>(SdkSettings.AdSettingKey.class);
    /** List settings (from the SDK's init answer; none without a server). */
    public final Map<String, List<String>> listSettings = new HashMap<>();
    public final TaskManager taskManager = new TaskManager();
    public final EventTracker eventTracker = new EventTracker();
    public final MediationService mediationService = new MediationService();
    public final AdapterInitManager adapterInitManager = new AdapterInitManager(this);
    public boolean initialized;

    public boolean getSetting(SdkSettings.AdSettingKey key) {
        // A key that was never put reads as false here, whereas AppLovin's settings fall back to
        // the default each key carries.
        Boolean value = settings.get(key);
        return value != null && value;
    }

    public List<String> getStringList(String key) {
        List<String> value = listSettings.get(key);
        return value != null ? value : Collections.<String>emptyList();
    }

    public void finishInitialization() {
        initialized = true;
    }

    /** Runs submitted tasks on the main thread; started once the SDK's start may go on. */
    public static class TaskManager {
        private final Handler handler = new Handler(Looper.getMainLooper());
        public boolean started;

        public void submit(Runnable task) {
            // Every task runs on the main looper, and it runs whether or not start() was called;
            // AppLovin's task manager runs its tasks on its own background executor threads.
            handler.post(task);
        }

        public void start() {
            started = true;
        }
    }

    /** Keeps the adapter initialization postbacks it would send. */
    public static class MediationService {
        public final List<String> postbacks = new ArrayList<>();

        public void maybeScheduleAdapterInitializationPostback(AdapterSpec spec, long initializationTime, MaxAdapter.InitializationStatus status, String error) {
            postbacks.add(spec.getAdapterClassName() + " " + status + " " + initializationTime + "ms " + error);
        }
    }

    /** Whether the app is in the background. */
    public static class AppLifecycle {
        public boolean paused;

        public boolean isPaused() {
            return paused;
        }
    }

    /** Hands the app's activity creations and destructions to the SDK's callbacks. */
    public static class LifecycleManager extends ActivityLifecycleAdapter {
        public final List<Application.ActivityLifecycleCallbacks> callbacks = new ArrayList<>();
        private Application application;

        public void attach(Application application) {
            if (this.application == application) return;
            if (this.application != null) this.application.unregisterActivityLifecycleCallbacks(this);
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            for (Application.ActivityLifecycleCallbacks callback : new ArrayList<>(callbacks)) callback.onActivityCreated(activity, savedInstanceState);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (Application.ActivityLifecycleCallbacks callback : new ArrayList<>(callbacks)) callback.onActivityDestroyed(activity);
        }
    }
}
