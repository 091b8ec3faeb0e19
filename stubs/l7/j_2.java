// Stand-in for Firebase Remote Config (obfuscated fetch handler) and its server: a fetch stores what the
// server holds (serverValues, or fails with serverError) as the fetched values f, unless the last fetch is
// younger than the minimum interval.
package l7;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class j_2 {
	public static final Map<String, String> serverValues = new HashMap<>();
	public static Exception serverError;

	public final Executor c = command -> new Handler(Looper.getMainLooper()).post(command);
	public final ConfigCache f = new ConfigCache();
	public final Map<String, String> i = new HashMap<>();
	private long lastFetchMs = -1;

	public Task<g_2> fetch(long minimumIntervalSeconds, Map<String, String> headers) {
		Task<g_2> task = new Task<>();
		long now = System.currentTimeMillis();
		if (lastFetchMs >= 0 && f.c() != null && now - lastFetchMs < minimumIntervalSeconds * 1000) {
			task.trySetResult(f.c());
		} else if (serverError != null) {
			task.trySetException(serverError);
		} else {
			synchronized (serverValues) {
				f.e(new g_2(new JSONObject(serverValues)));
			}
			lastFetchMs = now;
			task.trySetResult(f.c());
		}
		return task;
	}
}
