// Stand-in for the posted delivery of a failed font request (androidx CallbackWithHandler's failure
// runnable): hands the code to the callback.
package androidx.core.provider;

import callbacks.ResultCallback;

public final class RequestFailedRunnable implements Runnable {
	public final Object owner;
	public final ResultCallback callback;
	public final int code;

	public RequestFailedRunnable(Object owner, ResultCallback callback, int code) {
		this.owner = owner;
		this.callback = callback;
		this.code = code;
	}

	@Override
	public void run() {
		callback.onFailure(code);
	}
}
