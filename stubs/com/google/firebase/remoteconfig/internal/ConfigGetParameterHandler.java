// Stand-in for Firebase Remote Config (its ConfigGetParameterHandler): the active values, the defaults,
// and the listeners told (on executor) of each active value read.
package com.google.firebase.remoteconfig.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.util.BiConsumer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ConfigGetParameterHandler {
	public final Set<BiConsumer<String, ConfigContainer>> listeners = new HashSet<>();
	public final Executor executor = command -> new Handler(Looper.getMainLooper()).post(command);
	public final ConfigCacheClient activatedConfigsCache;
	public final ConfigCacheClient defaultConfigsCache;

	public ConfigGetParameterHandler(ConfigCacheClient active, ConfigCacheClient defaults) {
		this.activatedConfigsCache = active;
		this.defaultConfigsCache = defaults;
	}
}
