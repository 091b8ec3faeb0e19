// Stand-in for the Firebase Realtime Database (com.google.firebase.database.DatabaseReference): a
// location, its key, push, set and update with completion listeners.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.ValidationPath;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.core.view.QueryParams;

import java.util.Map;

public class DatabaseReference extends Query {
	private static long sLastPush;
	private static int sPushCount;

	/** Told when a write is acknowledged, with an error or null. */
	public interface CompletionListener {
		void onComplete(DatabaseError error, DatabaseReference ref);
	}

	public DatabaseReference(Repo repo, Path path) {
		super(repo, path, new QueryParams(), false);
	}

	/** The last segment, null at the root. */
	public String getKey() {
		return path.size() == 0 ? null : path.segments.get(path.size() - 1);
	}

	public DatabaseReference child(String pathString) {
		return new DatabaseReference(repo, path.child(pathString));
	}

	/** A new child whose key sorts after every earlier pushed key. */
	public DatabaseReference push() {
		long now = System.currentTimeMillis();
		synchronized (DatabaseReference.class) {
			sPushCount = now == sLastPush ? sPushCount + 1 : 0;
			sLastPush = now;
			return child(String.format("-%012x%04d", now, sPushCount));
		}
	}

	/** Sets the value here. */
	public void setValue(Object value, CompletionListener listener) {
		ValidationPath.validateWithObject(path, value);
		Object plain = CustomClassMapper.convertToPlainJavaTypes(value);
		repo.scheduleNow(() -> repo.write(path, plain, listener, this));
	}

	/** Sets each (relative path, value) of the map. */
	public void updateChildren(Map<String, Object> update, CompletionListener listener) {
		Map<String, Object> plain = new java.util.LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : update.entrySet()) {
			ValidationPath.validateWithObject(path.child(entry.getKey()), entry.getValue());
			plain.put(entry.getKey(), CustomClassMapper.convertToPlainJavaTypes(entry.getValue()));
		}
		repo.scheduleNow(() -> repo.update(path, plain, listener, this));
	}
}
