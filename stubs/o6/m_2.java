// Stand-in for the Firebase Realtime Database (obfuscated IndexedNode): a node and the order of its
// children (key order when none is given).
package o6;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class m_2 implements Iterable<Map.Entry<String, s_2>> {
	public final s_2 c;
	private final List<String> order;

	public m_2(s_2 node, List<String> order) {
		this.c = node;
		if (order == null) {
			order = new ArrayList<>();
			if (node.value instanceof Map) {
				for (Object key : ((Map<?, ?>) node.value).keySet())
					order.add((String) key);
				order.sort(Order::compareKeys);
			}
		}
		this.order = order;
	}

	@Override
	public Iterator<Map.Entry<String, s_2>> iterator() {
		List<Map.Entry<String, s_2>> children = new ArrayList<>();
		for (String key : order)
			children.add(new AbstractMap.SimpleEntry<>(key, new s_2(((Map<?, ?>) c.value).get(key))));
		return children.iterator();
	}
}
