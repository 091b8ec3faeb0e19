// Stand-in for androidx ArchTaskExecutor (named m.b_2 by its callers): R0 is the instance, S0 posts to the
// main thread.
package m;

import android.os.Handler;
import android.os.Looper;

public final class b_2 {
	private static final b_2 INSTANCE = new b_2();

	public static b_2 R0() {
		return INSTANCE;
	}

	public void S0(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
