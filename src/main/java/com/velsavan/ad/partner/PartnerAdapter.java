/*
 * Describes one partner integration: name, SDK version, instance factory and activity lifecycle
 * callbacks.
 */
package com.velsavan.ad.partner;

import android.app.Application;

public interface PartnerAdapter {
	
	String getName();

	String getSDKVersion();

	InstanceCreator getInstanceCreator();

	Application.ActivityLifecycleCallbacks getActivityLifecycleCallback();
}
