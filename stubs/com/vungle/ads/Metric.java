// Stand-in for the ad SDK's Metric: a metric of a given type whose value its subclasses define.
package com.vungle.ads;

import com.vungle.ads.internal.protos.MetricType;

public abstract class Metric {
	private final MetricType metricType;

	public Metric(MetricType metricType) {
		this.metricType = metricType;
	}

	public MetricType getMetricType() {
		return metricType;
	}

	public abstract long getValue();
}
