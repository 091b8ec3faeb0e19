// Stand-in for Firebase Remote Config (its task that calls a parameter listener): kind 11 tells a value
// listener the key read and its config.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.BiConsumer;

public final class CallListenerTask implements Runnable {
	private final BiConsumer<Object, Object> listener;
	private final Object key;
	private final Object config;

	@SuppressWarnings("unchecked")
	public CallListenerTask(BiConsumer<?, ?> listener, Object key, Object config, int kind) {
		this.listener = (BiConsumer<Object, Object>) listener;
		this.key = key;
		this.config = config;
	}

	@Override
	public void run() {
		listener.accept(key, config);
	}
}
