// Stand-in for a library's expiring pool: the scheduler and time unit it was built with.
package pool;

import java.util.concurrent.TimeUnit;

import tasks.TaskScheduler;

public class ExpiringPool {
	public final TaskScheduler scheduler;
	public final TimeUnit unit;

	public ExpiringPool(TaskScheduler scheduler, TimeUnit unit) {
		this.scheduler = scheduler;
		this.unit = unit;
	}
}
