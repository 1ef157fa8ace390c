/*
 * Sends named events to two analytics services, Firebase Analytics and the Facebook app events
 * logger, which initAnalytics stores in static fields. initAnalytics must run before any logging,
 * because both logging methods use those fields directly. logEvent sends a non-empty event to
 * Firebase with a fixed click parameter, then passes it to logEventWithParam for Facebook.
 */
package app.ads.promo;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

	public static FirebaseAnalytics firebaseAnalytics;

	public static AppEventsLogger facebookLogger;

	public static void initAnalytics(final Application application) {
		firebaseAnalytics = FirebaseAnalytics.getInstance(application);
		facebookLogger = AppEventsLogger.newLogger(application);
	}

	public static void logEvent(final String eventName) {
		// Any exception thrown while sending the event to either service is swallowed here, so
		// callers of logEvent never see a logging failure.
		try {
			if (!TextUtils.isEmpty(eventName)) {
				final Bundle bundle = new Bundle();
				final String key = "click";
				final String value = "click";

				if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
					bundle.putString(key, value);
				}
				firebaseAnalytics.logEvent(eventName, bundle);
				logEventWithParam(eventName, "click", "click");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Synchronized on the class, so calls to the Facebook logger run one at a time. An empty name
	 * or value leaves the bundle empty. Unlike logEvent, this method does not check the event
	 * name, and exceptions reach a direct caller.
	 */
	public static synchronized void logEventWithParam(
			final String eventName,
			final String paramName,
			final String paramVal
	) {
		final Bundle bundle = new Bundle();
		if (!TextUtils.isEmpty(paramName) && !TextUtils.isEmpty(paramVal)) {
			bundle.putString(paramName, paramVal);
		}
		facebookLogger.logEvent(eventName, bundle);
	}

}
