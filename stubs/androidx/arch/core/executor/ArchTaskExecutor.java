// Stand-in for androidx ArchTaskExecutor: getInstance is the instance, postToMainThread posts to the main
// thread.
package androidx.arch.core.executor;

import android.os.Handler;
import android.os.Looper;

public final class ArchTaskExecutor {
	private static final ArchTaskExecutor INSTANCE = new ArchTaskExecutor();

	public static ArchTaskExecutor getInstance() {
		return INSTANCE;
	}

	public void postToMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
