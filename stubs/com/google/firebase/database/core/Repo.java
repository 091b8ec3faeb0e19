// Stand-in for the Firebase Realtime Database (its Repo): the server side of one database URL, an
// in-memory tree. Work runs on the main looper in order. Writes apply at once; their completion (and a
// transaction) waits while the database is offline. Value listeners hear every change of their query.
// .info/serverTimeOffset is serverTimeOffsetMs, .info/connected the online state. The security rules
// are deniedPaths: reads and writes at or below one fail with "Permission denied".
package com.google.firebase.database.core;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.Order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Unlike the real database, which keeps a local cache in step with a remote server, this keeps one
 * Repo per URL string holding all data in this process, so every reference to the same URL sees
 * each write at once.
 */
public final class Repo {
	private static final Map<String, Repo> sRepos = new HashMap<>();

	public final String url;
	private Object root;
	private boolean online = true;
	public long serverTimeOffsetMs;
	public final java.util.Set<String> deniedPaths = new java.util.HashSet<>();
	private final List<Runnable> waitingForServer = new ArrayList<>();
	private final List<ValueEventRegistration> registrations = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	private Repo(String url) {
		this.url = url;
	}

	public static synchronized Repo forUrl(String url) {
		Repo repo = sRepos.get(url);
		if (repo == null) {
			repo = new Repo(url);
			sRepos.put(url, repo);
		}
		return repo;
	}

	/** Schedules work on the repo's queue. */
	public void scheduleNow(Runnable work) {
		handler.post(work);
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean value) {
		online = value;
		fireChanges();
		if (online) {
			List<Runnable> run = new ArrayList<>(waitingForServer);
			waitingForServer.clear();
			for (Runnable r : run)
				r.run();
		}
	}

	private void whenServerAnswers(Runnable r) {
		if (online)
			scheduleNow(r);
		else
			waitingForServer.add(r);
	}

	/** The plain value at path (a copy of the tree's data, not to be changed). */
	public Object read(Path path) {
		if (path.size() > 0 && path.segments.get(0).equals(".info")) {
			Map<String, Object> info = new LinkedHashMap<>();
			info.put("serverTimeOffset", serverTimeOffsetMs);
			info.put("connected", online);
			return Node.get(info, path.segments.subList(1, path.size()));
		}
		return Node.get(root, path.segments);
	}

	/**
	 * A path is refused when a rule's segments are a prefix of its own, so the rule "a/b" refuses
	 * "a/b/c" but not "a"; real security rules are expressions the server evaluates, not a list of
	 * locked prefixes.
	 */
	private boolean denied(Path path) {
		for (String rule : deniedPaths) {
			Path locked = new Path(rule);
			if (path.size() >= locked.size() && path.segments.subList(0, locked.size()).equals(locked.segments))
				return true;
		}
		return false;
	}

	private static DatabaseError permissionDenied() {
		return new DatabaseError("Permission denied");
	}

	public void write(Path path, Object value, DatabaseReference.CompletionListener listener, DatabaseReference ref) {
		if (denied(path)) {
			if (listener != null)
				whenServerAnswers(() -> listener.onComplete(permissionDenied(), ref));
			return;
		}
		root = Node.set(root, path.segments, 0, Node.normalize(value));
		fireChanges();
		if (listener != null)
			whenServerAnswers(() -> listener.onComplete(null, ref));
	}

	public void update(Path path, Map<String, Object> values, DatabaseReference.CompletionListener listener, DatabaseReference ref) {
		for (String key : values.keySet()) {
			if (denied(path.child(key))) {
				if (listener != null)
					whenServerAnswers(() -> listener.onComplete(permissionDenied(), ref));
				return;
			}
		}
		for (Map.Entry<String, Object> entry : values.entrySet())
			root = Node.set(root, path.child(entry.getKey()).segments, 0, Node.normalize(entry.getValue()));
		fireChanges();
		if (listener != null)
			whenServerAnswers(() -> listener.onComplete(null, ref));
	}

	/** Runs the handler on the current data; commits unless it aborts or throws. */
	public void transaction(Path path, Transaction.Handler transactionHandler) {
		// The handler runs once, and only after the repo is online; the real client may call
		// doTransaction more than once, rerunning it when the server's value differs from the one
		// the handler was given.
		whenServerAnswers(() -> {
			if (denied(path)) {
				transactionHandler.onComplete(permissionDenied(), false, null);
				return;
			}
			MutableData data = new MutableData(new SnapshotHolder(new Node(read(path))), new Path(""));
			DatabaseError error = null;
			boolean committed = false;
			try {
				Transaction.Result result = transactionHandler.doTransaction(data);
				if (result.success) {
					root = Node.set(root, path.segments, 0, result.data.value);
					committed = true;
					fireChanges();
				}
			} catch (RuntimeException e) {
				error = new DatabaseError("User code called from the Firebase runloop threw an exception: " + e);
			}
			DatabaseReference ref = new DatabaseReference(this, path);
			transactionHandler.onComplete(error, committed, new DataSnapshot(new IndexedNode(new Node(read(path)), null), ref));
		});
	}

	/** The query's data, its children ordered, bounded and limited as its parameters say. */
	public IndexedNode run(QuerySpec spec) {
		Object value = read(spec.path);
		QueryParams p = spec.params;
		if (!(value instanceof Map))
			return new IndexedNode(new Node(value), null);
		Map<?, ?> children = (Map<?, ?>) value;
		List<String> keys = new ArrayList<>();
		for (Object key : children.keySet()) {
			Object index = indexValue(p, (String) key, children.get(key));
			if ((p.indexStartValue == null || Order.compareValues(index, p.indexStartValue.value) >= 0)
					&& (p.indexEndValue == null || Order.compareValues(index, p.indexEndValue.value) <= 0))
				keys.add((String) key);
		}
		keys.sort((a, b) -> {
			int byIndex = Order.compareValues(indexValue(p, a, children.get(a)), indexValue(p, b, children.get(b)));
			return byIndex != 0 ? byIndex : Order.compareKeys(a, b);
		});
		if (p.limit != null && keys.size() > p.limit)
			keys = p.viewFrom == 1 ? new ArrayList<>(keys.subList(keys.size() - p.limit, keys.size())) : new ArrayList<>(keys.subList(0, p.limit));
		Map<String, Object> result = new LinkedHashMap<>();
		for (String key : keys)
			result.put(key, children.get(key));
		return new IndexedNode(new Node(result), keys);
	}

	private static Object indexValue(QueryParams params, String key, Object child) {
		return params.index == null ? key : Node.get(child, params.index.path.segments);
	}

	private DataSnapshot snapshot(QuerySpec spec) {
		return new DataSnapshot(run(spec), new DatabaseReference(this, spec.path));
	}

	public void readOnce(QuerySpec spec, ValueEventListener listener) {
		if (denied(spec.path))
			listener.onCancelled(permissionDenied());
		else
			listener.onDataChange(snapshot(spec));
	}

	public void register(ValueEventRegistration registration) {
		if (denied(registration.spec.path)) {
			registration.listener.onCancelled(permissionDenied());
			return;
		}
		registrations.add(registration);
		registration.last = run(registration.spec).node.value;
		registration.listener.onDataChange(snapshot(registration.spec));
	}

	public void unregister(Path path, ValueEventListener listener) {
		registrations.removeIf(r -> r.listener == listener && r.spec.path.equals(path));
	}

	private void fireChanges() {
		for (ValueEventRegistration registration : new ArrayList<>(registrations)) {
			if (!registrations.contains(registration))
				continue;
			Object now = run(registration.spec).node.value;
			if (!Objects.equals(now, registration.last)) {
				registration.last = now;
				registration.listener.onDataChange(snapshot(registration.spec));
			}
		}
	}
}
