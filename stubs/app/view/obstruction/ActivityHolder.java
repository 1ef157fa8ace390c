// Stand-in for IAS AVID's weak activity reference (renamed).
package app.view.obstruction;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityHolder {
    public final WeakReference<Activity> ref;

    public ActivityHolder(Activity activity) {
        ref = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return ref.get();
    }

    public boolean matchesActivity(Activity activity) {
        return activity != null && ref.get() == activity;
    }
}
