// Stand-in for the Crashlytics controller (crash.CrashController): its cached reports, the settings task,
// the "unsent reports handled" signal and the background worker that queues its jobs.
package crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class CrashController {
	public final Reports reports = new Reports();
	public final Task<Object> unsentReportsHandled = new Task<>();
	public final Task<Object> settings;
	public final Worker worker;
	public int appExceptionEventsLogged;

	public CrashController(Executor executor, Task<Object> settings) {
		this.worker = new Worker(executor);
		this.settings = settings;
	}

	/** Logs the app-exception events recorded so far, before reports are sent. */
	public static void prepare(CrashController controller) {
		controller.appExceptionEventsLogged++;
	}

	public static class Reports {
		public final List<String> cached = new ArrayList<>();
		public final List<String> sent = new ArrayList<>();

		public void sendReports(String sessionId, Executor executor) {
			executor.execute(() -> {
				synchronized (this) {
					sent.addAll(cached);
					cached.clear();
				}
			});
		}

		public synchronized void deleteReports() {
			cached.clear();
		}
	}

	public static class Worker {
		public final Executor executor;

		public Worker(Executor executor) {
			this.executor = executor;
		}

		/** Runs the job on the executor; a job that returns a task completes with that task. */
		@SuppressWarnings("unchecked")
		public Task<Object> submitTask(Callable<?> job) {
			return Tasks.forResult((Object) null).continueWithTask(executor, done -> {
				Object result = job.call();
				return result instanceof Task ? (Task<Object>) result : Tasks.forResult(result);
			});
		}
	}
}
