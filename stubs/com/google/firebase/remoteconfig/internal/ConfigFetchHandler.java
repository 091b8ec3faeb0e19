// Stand-in for Firebase Remote Config (its ConfigFetchHandler) and its server: a fetch stores what the
// server holds (serverValues, or fails with serverError) as the fetched values fetchedConfigsCache, unless
// the last fetch is younger than the minimum interval.
package com.google.firebase.remoteconfig.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class ConfigFetchHandler {
	public static final Map<String, String> serverValues = new HashMap<>();
	public static Exception serverError;

	public final Executor executor = command -> new Handler(Looper.getMainLooper()).post(command);
	public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
	public final Map<String, String> customHttpHeaders = new HashMap<>();
	private long lastFetchMs = -1;

	public Task<ConfigContainer> fetch(long minimumIntervalSeconds, Map<String, String> headers) {
		Task<ConfigContainer> task = new Task<>();
		long now = System.currentTimeMillis();
		if (lastFetchMs >= 0 && fetchedConfigsCache.getBlocking() != null && now - lastFetchMs < minimumIntervalSeconds * 1000) {
			task.trySetResult(fetchedConfigsCache.getBlocking());
		} else if (serverError != null) {
			task.trySetException(serverError);
		} else {
			synchronized (serverValues) {
				fetchedConfigsCache.put(new ConfigContainer(new JSONObject(serverValues)));
			}
			lastFetchMs = now;
			task.trySetResult(fetchedConfigsCache.getBlocking());
		}
		return task;
	}
}
