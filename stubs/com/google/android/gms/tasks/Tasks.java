// Stand-in for Play services Tasks (com.google.android.gms.tasks.Tasks): completed tasks.
package com.google.android.gms.tasks;

public final class Tasks {
	private Tasks() {
	}

	public static <TResult> Task<TResult> forResult(TResult result) {
		Task<TResult> task = new Task<>();
		task.trySetResult(result);
		return task;
	}
}
