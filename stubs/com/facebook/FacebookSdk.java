// Stand-in for the Facebook SDK's FacebookSdk (global settings): application id, the flags its feature
// callbacks turn on, the SDK's executor and the limit-event-usage setting.
package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FacebookSdk {
	/** Feature flags the SDK's feature manager turns on. */
	public static volatile boolean hasCustomTabsPrefetching;
	public static volatile boolean ignoreAppSwitchToLoggedOut;
	public static volatile boolean bypassAppSwitch;

	private static volatile String sApplicationId;
	private static Executor sExecutor;

	private FacebookSdk() {
	}

	/** Takes the given application id, or the app's facebook_app_id string when it is null. */
	public static void sdkInitialize(Context context, String applicationId) {
		if (applicationId == null) {
			int id = context.getResources().getIdentifier("facebook_app_id", "string", context.getPackageName());
			if (id != 0) applicationId = context.getString(id);
		}
		sApplicationId = applicationId;
	}

	/** The application id, null before the SDK is initialized. */
	public static String getApplicationId() {
		return sApplicationId;
	}

	public static synchronized Executor getExecutor() {
		if (sExecutor == null) sExecutor = Executors.newCachedThreadPool();
		return sExecutor;
	}

	/** Whether app-event usage is limited, as stored in the app-events preferences. */
	public static boolean getLimitEventAndDataUsage(Context context) {
		return context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
				.getBoolean("limitEventUsage", false);
	}
}
