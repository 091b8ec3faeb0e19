// Stand-in for a library's task scheduler: DEFAULT is the one pools are handed.
package tasks;

public class TaskScheduler {
	public static final TaskScheduler DEFAULT = new TaskScheduler();
}
