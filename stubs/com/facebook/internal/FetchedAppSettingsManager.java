// Stand-in for the Facebook SDK's FetchedAppSettingsManager: the settings known per application id
// (fetchedAppSettings, read by queryAppSettings), and the callbacks (fetchedAppSettingsCallbacks) run on
// each settings load (loadAppSettingsAsync).
package com.facebook.internal;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class FetchedAppSettingsManager {
	public static final Queue<Runnable> fetchedAppSettingsCallbacks = new ConcurrentLinkedQueue<>();
	public static final Map<String, FetchedAppSettings> fetchedAppSettings = new ConcurrentHashMap<>();

	public static void loadAppSettingsAsync() {
		for (Runnable callback : fetchedAppSettingsCallbacks) {
			callback.run();
		}
	}

	public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRequery) {
		return applicationId == null ? null : fetchedAppSettings.get(applicationId);
	}
}
