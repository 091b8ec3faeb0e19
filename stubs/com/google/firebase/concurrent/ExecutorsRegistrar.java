// Stand-in for the Firebase executors registrar: three lazily made executors (BG_EXECUTOR: background,
// BLOCKING_EXECUTOR: blocking, LITE_EXECUTOR: lightweight), each made once on its first get().
package com.google.firebase.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorsRegistrar {
	public static final class Lazy {
		private final Callable<ScheduledExecutorService> maker;
		private ScheduledExecutorService value;

		Lazy(Callable<ScheduledExecutorService> maker) {
			this.maker = maker;
		}

		public synchronized ScheduledExecutorService get() {
			if (value == null) {
				try {
					value = maker.call();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
			return value;
		}
	}

	public static final Lazy BG_EXECUTOR = new Lazy(() -> Executors.newScheduledThreadPool(4));
	public static final Lazy BLOCKING_EXECUTOR = new Lazy(() -> Executors.newScheduledThreadPool(8));
	public static final Lazy LITE_EXECUTOR = new Lazy(() -> Executors.newScheduledThreadPool(1));
}
