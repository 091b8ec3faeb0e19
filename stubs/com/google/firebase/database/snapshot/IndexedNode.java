// Stand-in for the Firebase Realtime Database (its IndexedNode): a node and the order of its children
// (key order when none is given).
package com.google.firebase.database.snapshot;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class IndexedNode implements Iterable<Map.Entry<String, Node>> {
	public final Node node;
	private final List<String> order;

	public IndexedNode(Node node, List<String> order) {
		this.node = node;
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
	public Iterator<Map.Entry<String, Node>> iterator() {
		List<Map.Entry<String, Node>> children = new ArrayList<>();
		for (String key : order)
			children.add(new AbstractMap.SimpleEntry<>(key, new Node(((Map<?, ?>) this.node.value).get(key))));
		return children.iterator();
	}
}
