// Stand-in for the Facebook SDK's feature manager (com.facebook.internal.a0_2): the features that are on
// (as set), and the callbacks registered per feature; a registered callback is told at once whether its
// feature is on.
package com.facebook.internal;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a0_2 {
	public static final Set<y_2> enabledFeatures = ConcurrentHashMap.newKeySet();
	public static final Map<y_2, List<x_2>> registered = new ConcurrentHashMap<>();

	public static void a(x_2 callback, y_2 feature) {
		registered.computeIfAbsent(feature, k -> new CopyOnWriteArrayList<>()).add(callback);
		callback.c(b(feature));
	}

	public static boolean b(y_2 feature) {
		return enabledFeatures.contains(feature);
	}
}
