// Stand-in for the posted delivery of a failed result (runnables.FailureRunnable): hands the code to the
// callback.
package runnables;

import callbacks.ResultCallback;

public final class FailureRunnable implements Runnable {
	public final Object owner;
	public final ResultCallback callback;
	public final int code;

	public FailureRunnable(Object owner, ResultCallback callback, int code) {
		this.owner = owner;
		this.callback = callback;
		this.code = code;
	}

	@Override
	public void run() {
		callback.onFailure(code);
	}
}
