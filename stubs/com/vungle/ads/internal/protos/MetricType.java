// Stand-in for the ad SDK's MetricType: the kinds of metrics logged.
package com.vungle.ads.internal.protos;

public enum MetricType {
	PLAY_AD_API, RESPONSE_TO_SHOW_DURATION_MS, SHOW_TO_DISPLAY_DURATION_MS, DISPLAY_TO_CLICK_DURATION_MS
}
