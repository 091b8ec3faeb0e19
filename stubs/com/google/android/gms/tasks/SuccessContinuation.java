// Stand-in for Play services Tasks (com.google.android.gms.tasks.SuccessContinuation): work run on a
// successful task's result.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
	Task<TContinuationResult> then(TResult result) throws Exception;
}
