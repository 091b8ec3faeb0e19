// Stand-in for Crashlytics' CrashlyticsBackgroundWorker: queues jobs on its executor.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class CrashlyticsBackgroundWorker {
	public final Executor executor;

	public CrashlyticsBackgroundWorker(Executor executor) {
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
