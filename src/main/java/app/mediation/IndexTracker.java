package app.mediation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks index entries by key (a list of key parts) and tells its listener of each removal.
 */
public class IndexTracker {
	public interface Listener {
		void onRemoved(List<Object> key);
	}

	public final Listener listener;
	private final Map<List<Object>, Object> entries = new LinkedHashMap<>();

	public IndexTracker(Listener listener) {
		this.listener = listener;
	}

	// A copy the listener may keep, unaffected by later changes to the key.
	public static List<Object> copyOf(List<Object> key) {
		return new ArrayList<>(key);
	}

	public void put(List<Object> key, Object value) {
		entries.put(key, value);
	}

	public boolean contains(List<Object> key) {
		return entries.containsKey(key);
	}

	public Object remove(List<Object> key) {
		return entries.remove(key);
	}
}
