// Stand-in for the posted delivery of a failed font request (androidx CallbackWithHandler's failure
// runnable): hands the code to the callback.
package androidx.core.provider;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

public final class RequestFailedRunnable implements Runnable {
	public final Object owner;
	public final FontRequestCallback callback;
	public final int code;

	public RequestFailedRunnable(Object owner, FontRequestCallback callback, int code) {
		this.owner = owner;
		this.callback = callback;
		this.code = code;
	}

	@Override
	public void run() {
		callback.onTypefaceRequestFailed(code);
	}
}
