// Stand-in for the Firebase Realtime Database (its Node): a value of the tree held as plain data (Map of
// children, Long, Double, String, Boolean or null), never changed in place.
package com.google.firebase.database.snapshot;

import com.google.firebase.database.core.Path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Node {
	/** The normalised plain value. */
	public final Object value;

	public Node(Object value) {
		this.value = normalize(value);
	}

	/** The value as the database hands it out: maps of index keys 0..n-1 become lists. */
	public Object getValue() {
		return export(value);
	}

	/** Number of children. */
	public int getChildCount() {
		return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
	}

	/** The child at path. */
	public Node getChild(Path path) {
		return new Node(get(value, path.segments));
	}

	/** A copy with the child at path replaced by node. */
	public Node updateChild(Path path, Node node) {
		return new Node(set(value, path.segments, 0, node.value));
	}

	/** Maps and lists become maps without empty children, whole doubles become longs. */
	public static Object normalize(Object v) {
		if (v instanceof List) {
			Map<String, Object> map = new LinkedHashMap<>();
			List<?> list = (List<?>) v;
			for (int i = 0; i < list.size(); i++)
				map.put(Integer.toString(i), list.get(i));
			v = map;
		}
		if (v instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) v).entrySet()) {
				Object child = normalize(entry.getValue());
				if (child != null)
					map.put(String.valueOf(entry.getKey()), child);
			}
			return map.isEmpty() ? null : map;
		}
		if (v instanceof Double || v instanceof Float) {
			double d = ((Number) v).doubleValue();
			return d == Math.rint(d) && Math.abs(d) < 9.0e15 ? (Object) (long) d : (Object) d;
		}
		if (v instanceof Integer || v instanceof Short || v instanceof Byte)
			return ((Number) v).longValue();
		return v;
	}

	static Object export(Object v) {
		if (!(v instanceof Map))
			return v;
		Map<?, ?> map = (Map<?, ?>) v;
		boolean isList = true;
		for (int i = 0; i < map.size() && isList; i++)
			isList = map.containsKey(Integer.toString(i));
		if (isList) {
			List<Object> list = new ArrayList<>();
			for (int i = 0; i < map.size(); i++)
				list.add(export(map.get(Integer.toString(i))));
			return list;
		}
		Map<String, Object> out = new HashMap<>();
		for (Map.Entry<?, ?> entry : map.entrySet())
			out.put((String) entry.getKey(), export(entry.getValue()));
		return out;
	}

	public static Object get(Object root, List<String> path) {
		Object v = root;
		for (String segment : path) {
			if (!(v instanceof Map))
				return null;
			v = ((Map<?, ?>) v).get(segment);
		}
		return v;
	}

	/** root with the value at path[from..] replaced; root itself is left unchanged. */
	public static Object set(Object root, List<String> path, int from, Object value) {
		if (from == path.size())
			return value;
		Map<String, Object> copy = new LinkedHashMap<>();
		if (root instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) root).entrySet())
				copy.put((String) entry.getKey(), entry.getValue());
		}
		Object child = set(copy.get(path.get(from)), path, from + 1, value);
		if (child == null)
			copy.remove(path.get(from));
		else
			copy.put(path.get(from), child);
		return copy.isEmpty() ? null : copy;
	}
}
