// Stand-in for the Facebook SDK's FeatureManager: the features that are on (as set), and the callbacks
// registered per feature (checkFeature); a registered callback is told at once whether its feature is on.
// Its Callback is told whether its feature is on; Feature lists the features.
package com.facebook.internal;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FeatureManager {
	public static final Set<Feature> enabledFeatures = ConcurrentHashMap.newKeySet();
	public static final Map<Feature, List<Callback>> registered = new ConcurrentHashMap<>();

	public static void checkFeature(Feature feature, Callback callback) {
		registered.computeIfAbsent(feature, k -> new CopyOnWriteArrayList<>()).add(callback);
		callback.onCompleted(isEnabled(feature));
	}

	public static boolean isEnabled(Feature feature) {
		return enabledFeatures.contains(feature);
	}

	public interface Callback {
		void onCompleted(boolean enabled);
	}

	public enum Feature {
		CrashReport,
		ErrorReport,
		AnrReport,
		CrashShield,
		ThreadCheck
	}
}
