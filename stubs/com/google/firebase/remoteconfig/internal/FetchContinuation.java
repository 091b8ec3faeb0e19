// Stand-in for Firebase Remote Config (its fetch continuation): runs the fetch with the interval and
// headers given.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Map;

public final class FetchContinuation implements Continuation<Object, Task<ConfigContainer>> {
	private final ConfigFetchHandler fetcher;
	private final long minimumIntervalSeconds;
	private final Map<String, String> headers;

	public FetchContinuation(ConfigFetchHandler fetcher, long minimumIntervalSeconds, Map<String, String> headers) {
		this.fetcher = fetcher;
		this.minimumIntervalSeconds = minimumIntervalSeconds;
		this.headers = headers;
	}

	@Override
	public Task<ConfigContainer> then(Task<Object> previous) {
		return fetcher.fetch(minimumIntervalSeconds, headers);
	}
}
