package video.picker;

import android.app.Activity;

/**
 * Holds the activity that a title bar's back button finishes.
 */
public class ActivityHolder {
    public Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
