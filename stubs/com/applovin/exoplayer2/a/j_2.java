// Stand-in for Firebase Remote Config (obfuscated fetch continuation, named
// com.applovin.exoplayer2.a.j_2 by its caller): runs the fetch with the interval and headers given.
package com.applovin.exoplayer2.a;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Map;

public final class j_2 implements Continuation<Object, Task<l7.g_2>> {
	private final l7.j_2 fetcher;
	private final long minimumIntervalSeconds;
	private final Map<String, String> headers;

	public j_2(l7.j_2 fetcher, long minimumIntervalSeconds, Map<String, String> headers) {
		this.fetcher = fetcher;
		this.minimumIntervalSeconds = minimumIntervalSeconds;
		this.headers = headers;
	}

	@Override
	public Task<l7.g_2> then(Task<Object> previous) {
		return fetcher.fetch(minimumIntervalSeconds, headers);
	}
}
