// Stand-in for the ad SDK's AsyncLoader: the shared loader, bound by init to the executor it runs loads on.
package com.vungle.ads.internal.util;

import java.util.concurrent.Executor;

public final class AsyncLoader {
	private static final AsyncLoader sInstance = new AsyncLoader();

	private Executor executor;

	private AsyncLoader() {
	}

	public static AsyncLoader getInstance() {
		return sInstance;
	}

	public void init(Executor executor) {
		this.executor = executor;
	}

	public Executor getExecutor() {
		return executor;
	}
}
