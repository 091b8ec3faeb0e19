// Stand-in for Firebase Remote Config (its ConfigCacheClient): holds one set of values.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCacheClient {
	private ConfigContainer config;

	/** The values now. */
	public synchronized ConfigContainer getBlocking() {
		return config;
	}

	public Task<ConfigContainer> get() {
		return Tasks.forResult(getBlocking());
	}

	/** Stores new values. */
	public Task<ConfigContainer> put(ConfigContainer values) {
		synchronized (this) {
			config = values;
		}
		return Tasks.forResult(values);
	}
}
