// Stand-in for Firebase's ComponentContainer: the instances it was given, by type; get(type) gives the
// first, setOf(type) all of them.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ComponentContainer {
	private final Map<Class<?>, List<Object>> components = new HashMap<>();

	public <T> ComponentContainer add(Class<T> type, T instance) {
		components.computeIfAbsent(type, k -> new ArrayList<>()).add(instance);
		return this;
	}

	public <T> T get(Class<T> type) {
		List<Object> list = components.get(type);
		return list == null || list.isEmpty() ? null : type.cast(list.get(0));
	}

	public <T> Set<T> setOf(Class<T> type) {
		Set<T> set = new LinkedHashSet<>();
		List<Object> list = components.get(type);
		if (list != null) {
			for (Object o : list) {
				set.add(type.cast(o));
			}
		}
		return set;
	}
}
