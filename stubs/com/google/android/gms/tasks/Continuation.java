// Stand-in for Play services Tasks (com.google.android.gms.tasks.Continuation): work run on a completed task.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
	TContinuationResult then(Task<TResult> task) throws Exception;
}
