// Stand-in for the ad SDK's MetricsLogger: records each metric it is asked to log, with its value at that
// moment and the placement, creative and event ids.
package com.vungle.ads;

import java.util.ArrayList;
import java.util.List;

public final class MetricsLogger {
	public static final class Entry {
		public final Metric metric;
		public final long value;
		public final String placementId;
		public final String creativeId;
		public final String eventId;

		Entry(Metric metric, String placementId, String creativeId, String eventId) {
			this.metric = metric;
			this.value = metric.getValue();
			this.placementId = placementId;
			this.creativeId = creativeId;
			this.eventId = eventId;
		}
	}

	private static final List<Entry> sLogged = new ArrayList<>();

	private MetricsLogger() {
	}

	public static synchronized void logMetric(Metric metric, String placementId, String creativeId, String eventId) {
		sLogged.add(new Entry(metric, placementId, creativeId, eventId));
	}

	public static synchronized List<Entry> logged() {
		return new ArrayList<>(sLogged);
	}

	public static synchronized void clear() {
		sLogged.clear();
	}
}
