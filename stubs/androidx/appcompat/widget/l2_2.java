// Stand-in for a component container: the instances it was given, by type; a(type) gives the first,
// i(type) all of them.
package androidx.appcompat.widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class l2_2 {
	private final Map<Class<?>, List<Object>> components = new HashMap<>();

	public <T> l2_2 add(Class<T> type, T instance) {
		components.computeIfAbsent(type, k -> new ArrayList<>()).add(instance);
		return this;
	}

	public <T> T a(Class<T> type) {
		List<Object> list = components.get(type);
		return list == null || list.isEmpty() ? null : type.cast(list.get(0));
	}

	public <T> Set<T> i(Class<T> type) {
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
