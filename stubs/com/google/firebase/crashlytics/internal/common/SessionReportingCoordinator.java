// Stand-in for Crashlytics' SessionReportingCoordinator: the cached reports, sent on an executor or removed.
package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SessionReportingCoordinator {
	public final List<String> cached = new ArrayList<>();
	public final List<String> sent = new ArrayList<>();

	public void sendReports(String sessionId, Executor executor) {
		executor.execute(() -> {
			synchronized (this) {
				sent.addAll(cached);
				cached.clear();
			}
		});
	}

	public synchronized void removeAllReports() {
		cached.clear();
	}
}
