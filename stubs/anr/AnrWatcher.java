// Stand-in for the Facebook SDK's ANR watcher: its scheduler and the check it schedules, which counts runs.
package anr;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class AnrWatcher {
	public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	public static final AtomicInteger checks = new AtomicInteger();
	public static final Runnable checkTask = checks::incrementAndGet;
}
