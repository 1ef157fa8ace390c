/*
 * Keeps a running record of activity lifecycle events for crash reports. The constructor registers
 * one set of lifecycle callbacks on the application. Those callbacks add class names to the
 * created and destroyed lists, and stamp the latest created and resumed activity with the current
 * time. On each resume the callbacks also treat the listener as a CrashReporter. Once its header
 * provider holds a "device_id" entry, they write all headers as one JSON string under the key
 * "header" and mark them saved, so the write happens only once.
 */
package app.crash.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.text.format.LogMessageBuilder;

public class ActivityTracker {

    //创建的Activity
    public List<String> createdActivities = new ArrayList<>();
    //销毁的Activity
    public List<String> destroyedActivities = new ArrayList<>();

    //创建Activity记录
    public String createdActivityTag;

    //运行态Activity记录
    public String resumedActivityTag;

    public Application application;
    public Context context;

    //监听接口
    public Listener listener;

    public ActivityTracker(Context context, Listener listener) {

        this.application = (Application) context.getApplicationContext();
        this.context = context.getApplicationContext();
        this.listener = listener;
        //注册监听
        this.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            String activityName = activity.getClass().getName();
            createdActivities.add(activityName);
            createdActivityTag = LogMessageBuilder.concatToBuilder(activityName, "(").append(System.currentTimeMillis()).append(")").toString();
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

            String activityName = activity.getClass().getName();
            resumedActivityTag = LogMessageBuilder.concatToBuilder(activityName, "(").append(System.currentTimeMillis()).append(")").toString();

            if (listener != null) {

                // A listener of any other Listener type makes this cast throw ClassCastException
                // inside the lifecycle callback.
                final CrashReporter m = (CrashReporter) listener;
                if (m.headerCache != null && !m.headerCache.headerSaved) {

                    m.headerCache.headerProvider.getHeaders();
                    // Until the headers contain "device_id", nothing is stored and every later
                    // resume checks again.
                    if (m.headerCache.headerProvider.getHeaders().containsKey("device_id")) {

                        Map<String, Object> headers = m.headerCache.headerProvider.getHeaders();
                        JSONObject jsonObj = new JSONObject();
                        for (String key : headers.keySet()) {
                            try {
                                jsonObj.put(key, headers.get(key));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        m.headerCache.preferences.edit().putString("header", jsonObj.toString()).apply();
                        m.headerCache.headerSaved = true;
                    }
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

            String activityName = activity.getClass().getName();
            // remove drops only the first matching name, so with two instances of one class, one
            // entry stays; destroyedActivities grows with every destruction.
            createdActivities.remove(activityName);
            destroyedActivities.add(activityName);
        }
    };

    public interface Listener {
    }
}
