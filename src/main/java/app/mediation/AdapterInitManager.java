/*
 * Starts mediation adapter initialization once and records the first final result each adapter
 * class reports. The first initialize call submits an InitializationTask to the SDK task manager,
 * and adapters then report through onInitializationResult. A newly reported class is added to a
 * set and to a JSON status list, both guarded by one lock. When every required adapter has been
 * recorded, the task manager is started and SDK initialization is finished. Each new report also
 * schedules a postback and logs an analytics event.
 */
package app.mediation;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.mediation.adapter.MaxAdapter;

import app.storage2.AppUtils;

import app.core.EventTracker;
import app.core.Logger;
import app.core.SdkCore;
import app.core.SdkKeys;
import app.mediation.hidden.AdapterSpec;
import app.util.text.format.LogMessageBuilder;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterInitManager {

    public final Logger logger;
    public final SdkCore sdk;

    /** Tracks already initialized adapters */
    public final JSONArray initStatuses = new JSONArray();
    /**
     * Adapter class names in the order they first reported a final status; membership decides
     * whether a report is new.
     */
    public final LinkedHashSet<String> initializedAdapters = new LinkedHashSet<String>();
    /**
     * Flips to true on the first initialize call so the task is submitted at most once.
     */
    public final AtomicBoolean initialized = new AtomicBoolean();
    
    /**
     * Guards initializedAdapters and initStatuses; it is reentrant, so isInitialized can be called
     * while it is held.
     */
    public final Object lock = new Object();
    
    public AdapterInitManager(SdkCore sdk) {
        this.sdk = sdk;
        logger = sdk.logger;
    }

    public void initialize(Activity activity) {

        // Only the first caller wins; later calls do nothing, even with a different activity.
        if (initialized.compareAndSet(false, true)) {
            InitializationTask task = new InitializationTask(activity, sdk);
            sdk.taskManager.submit(task);
        }
    }

    public void onInitializationResult(AdapterSpec spec, long initializationTime, MaxAdapter.InitializationStatus status, String error) {
        // INITIALIZING or null results are ignored, so only a final status for each class is
        // recorded.
        if (status == null || status == MaxAdapter.InitializationStatus.INITIALIZING) return;
        
        boolean isInitialized;
        synchronized (lock) {
            // True only when this class has not reported before, so a second report for the same
            // class adds no status, postback or event.
            isInitialized = !isInitialized(spec);
            if (isInitialized) {
                // Update cache
                initializedAdapters.add(spec.getAdapterClassName());

                // Keep track of statuses
                JSONObject result = new JSONObject();
                AppUtils.putString(result, "class", spec.getAdapterClassName(), sdk);
                AppUtils.putString(result, "init_status", String.valueOf(status.getCode()), sdk);
                // The error is quoted and escaped as a JSON string before being stored.
                AppUtils.putString(result, "error_message", JSONObject.quote(error), sdk);
                
                initStatuses.put(result);
            }
        }

        // The startup check below runs under the lock; the postback and event logging do not.
        if (isInitialized) {
            // Continue startup once every required adapter has reported its status
            SdkCore sdk = this.sdk;
            synchronized (lock) {
                // Only checked while the task manager is not yet started; an empty required list
                // never starts it here. With required adapters A and B, A's report does nothing,
                // and B's report starts the task manager and finishes initialization.
                if (!sdk.taskManager.started) {
                    List<String> requiredAdapters = sdk.getStringList(SdkKeys.REQUIRED_ADAPTERS);
                    if (requiredAdapters.size() > 0 && sdk.adapterInitManager.getInitializedAdapters().containsAll(requiredAdapters)) {
                        sdk.logger.debug("AppLovinSdk", "All required adapters initialized");
                        sdk.taskManager.start();
                        sdk.finishInitialization();
                    }
                }
            }
            
            // fire postback
            sdk.mediationService.maybeScheduleAdapterInitializationPostback(spec, initializationTime, status, error);

            // injecting event to be logged
            EventTracker eventTracker = this.sdk.eventTracker;
            // The event carries the adapter class and the numeric status code under the name
            // adapter_initialization_status.
            String className = spec.getAdapterClassName();
            Bundle initExtraParams = LogMessageBuilder.createStringBundle("adapter_class", className);
            initExtraParams.putInt("init_status", status.getCode());
            eventTracker.logEvent(initExtraParams, "adapter_initialization_status");
        }
    }

    /**
     * Returns the shared set itself, not a copy; the lock covers only the return.
     */
    public LinkedHashSet<String> getInitializedAdapters() {
        synchronized (lock) {
            return initializedAdapters;
        }
    }

    public boolean isInitialized(AdapterSpec spec) {
        synchronized (lock) {
            return initializedAdapters.contains(spec.getAdapterClassName());
        }
    }
    
    /**
     * Returns the shared status array itself, with one object per recorded class.
     */
    public JSONArray getInitStatuses() {
        synchronized (lock) {
            return initStatuses;
        }
    }
}
