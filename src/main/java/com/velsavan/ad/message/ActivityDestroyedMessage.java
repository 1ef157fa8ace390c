/*
 * Wraps one Activity reference, set once in the constructor, as a message; getActivity returns
 * that same reference.
 */
package com.velsavan.ad.message;

import android.app.Activity;

public class ActivityDestroyedMessage {
    public final Activity activity;

    public ActivityDestroyedMessage(Activity activity)
    {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
