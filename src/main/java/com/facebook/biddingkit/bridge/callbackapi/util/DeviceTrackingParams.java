/*
 * Keeps the application context and the OS release string, and reports which package created a
 * PendingIntent built from that context.
 */
package com.facebook.biddingkit.bridge.callbackapi.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class DeviceTrackingParams {

  public static final String osVersion = Build.VERSION.RELEASE;

  public final Context appContext;

  public DeviceTrackingParams(Context c) {
    appContext = c.getApplicationContext();
  }

  public String getCreatorPackage() {
    // On API level 23 (M) and later the PendingIntent is marked immutable; earlier levels pass no
    // flags.
    PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, new Intent(),
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
    // A null PendingIntent yields an empty string rather than null.
    return pendingIntent == null ? "" : pendingIntent.getCreatorPackage();
  }
}
