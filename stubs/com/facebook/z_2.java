// Stand-in for the Facebook SDK's global settings (com.facebook.z_2): application id, feature flags, the
// SDK's executor and the limit-event-usage setting.
package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class z_2 {
	/** Feature flags the SDK's feature manager turns on. */
	public static volatile boolean m;
	public static volatile boolean n;
	public static volatile boolean o;

	private static volatile String sApplicationId;
	private static Executor sExecutor;

	private z_2() {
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
	public static String b() {
		return sApplicationId;
	}

	public static synchronized Executor d() {
		if (sExecutor == null) sExecutor = Executors.newCachedThreadPool();
		return sExecutor;
	}

	/** Whether app-event usage is limited, as stored in the app-events preferences. */
	public static boolean g(Context context) {
		return context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
				.getBoolean("limitEventUsage", false);
	}
}
