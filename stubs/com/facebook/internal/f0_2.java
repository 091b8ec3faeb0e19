// Stand-in for the Facebook SDK's app settings (com.facebook.internal.f0_2): the settings known per
// application id (q: the event rules), and the listeners (e) run on each settings load (d()).
package com.facebook.internal;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class f0_2 {
	public static final Queue<Runnable> e = new ConcurrentLinkedQueue<>();
	public static final Map<String, f0_2> settings = new ConcurrentHashMap<>();

	public final String q;

	public f0_2(String rules) {
		this.q = rules;
	}

	public static void d() {
		for (Runnable listener : e) {
			listener.run();
		}
	}

	public static f0_2 h(String applicationId, boolean forceRefresh) {
		return applicationId == null ? null : settings.get(applicationId);
	}
}
