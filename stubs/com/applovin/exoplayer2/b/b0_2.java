// Stand-in for Firebase Remote Config (obfuscated listener task, named com.applovin.exoplayer2.b.b0_2 by
// its caller): kind 11 tells a value listener the key read and its config.
package com.applovin.exoplayer2.b;

import com.google.android.gms.common.util.BiConsumer;

public final class b0_2 implements Runnable {
	private final BiConsumer<Object, Object> listener;
	private final Object key;
	private final Object config;

	@SuppressWarnings("unchecked")
	public b0_2(BiConsumer<?, ?> listener, Object key, Object config, int kind) {
		this.listener = (BiConsumer<Object, Object>) listener;
		this.key = key;
		this.config = config;
	}

	@Override
	public void run() {
		listener.accept(key, config);
	}
}
