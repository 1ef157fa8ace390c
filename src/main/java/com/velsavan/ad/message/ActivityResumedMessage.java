/*
 * Wraps one Activity reference as a message; AdInstance receives it through EventBus and uses it
 * to schedule a delayed close.
 */
package com.velsavan.ad.message;

import android.app.Activity;

public class ActivityResumedMessage {
    public final Activity activity;

    public ActivityResumedMessage(Activity activity)
    {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
