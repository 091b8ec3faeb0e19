// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): the
// defaults, the fetch handler, the get handler with the active values; activate() makes the last fetched
// values active.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

public final class FirebaseRemoteConfig {
	public final Context context;
	public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
	public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler();
	public final ConfigGetParameterHandler getHandler;

	FirebaseRemoteConfig(Context context) {
		this.context = context;
		this.getHandler = new ConfigGetParameterHandler(new ConfigCacheClient(), defaultConfigsCache);
	}

	/** Makes the fetched values active; true when they were new. */
	public Task<Boolean> activate() {
		ConfigContainer fetched = fetchHandler.fetchedConfigsCache.getBlocking();
		ConfigContainer active = getHandler.activatedConfigsCache.getBlocking();
		if (fetched == null || fetched == active)
			return Tasks.forResult(false);
		getHandler.activatedConfigsCache.put(fetched);
		return Tasks.forResult(true);
	}
}
