package at.ixrelix.murl;

import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Receives the result of a show or hide soft input request of the GL thread. The request is then no
 * longer outstanding, so keyboardBusy is cleared and the GL thread is woken.
 */
public final class SoftInputResultReceiver extends ResultReceiver {
	public final MurlGlThread glThread;

	public SoftInputResultReceiver(MurlGlThread glThread) {
		super((Handler) null);
		this.glThread = glThread;
	}

	@Override
	protected void onReceiveResult(int resultCode, android.os.Bundle resultData) {
		synchronized (glThread) {
			glThread.keyboardBusy = false;
			glThread.notifyAll();
		}
	}
}
