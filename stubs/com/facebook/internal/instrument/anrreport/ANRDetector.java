// Stand-in for the Facebook SDK's ANRDetector: its scheduler and the check it schedules, which counts runs.
package com.facebook.internal.instrument.anrreport;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class ANRDetector {
	public static final ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
	public static final AtomicInteger checks = new AtomicInteger();
	public static final Runnable anrDetectorRunnable = checks::incrementAndGet;
}
