// Stand-in for the ad SDK's TwoValuesMetric: a metric holding a first and a second value (null while unset).
package com.vungle.ads;

import com.vungle.ads.internal.protos.MetricType;

public abstract class TwoValuesMetric extends Metric {
	protected Long valueFirst;
	protected Long valueSecond;

	public TwoValuesMetric(MetricType metricType) {
		super(metricType);
	}
}
