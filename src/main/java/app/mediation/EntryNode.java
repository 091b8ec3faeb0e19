package app.mediation;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of an index: its entries by key, and optionally one selected entry.
 */
public class EntryNode {
	private final Map<List<Object>, Object> entries = new LinkedHashMap<>();
	private Map.Entry<List<Object>, Object> selected;

	public void put(List<Object> key, Object value) {
		entries.put(key, value);
	}

	// Selects the entry under key; a key the node does not hold clears the selection.
	public void select(List<Object> key) {
		selected = entries.containsKey(key) ? new AbstractMap.SimpleImmutableEntry<>(key, entries.get(key)) : null;
	}

	public boolean hasEntry() {
		return selected != null;
	}

	public Map.Entry<List<Object>, Object> entry() {
		return selected;
	}

	// A snapshot, so that callers may remove while iterating.
	public List<Map.Entry<List<Object>, Object>> entries() {
		return new ArrayList<>(entries.entrySet());
	}
}
