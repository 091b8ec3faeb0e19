// Stand-in for Firebase Remote Config (its config cache): holds one set of values.
package l7;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCache {
	private g_2 config;

	/** The values now. */
	public synchronized g_2 c() {
		return config;
	}

	public Task<g_2> b() {
		return Tasks.forResult(c());
	}

	/** Stores new values. */
	public Task<g_2> e(g_2 values) {
		synchronized (this) {
			config = values;
		}
		return Tasks.forResult(values);
	}
}
