// Stand-in for the Firebase Realtime Database (obfuscated Repo): the server side of one database URL, an
// in-memory tree. Work runs on the main looper in order. Writes apply at once; their completion (and a
// transaction) waits while the database is offline. Value listeners hear every change of their query.
// .info/serverTimeOffset is serverTimeOffsetMs, .info/connected the online state. The security rules
// are deniedPaths: reads and writes at or below one fail with "Permission denied".
package app.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import o6.Order;
import o6.s_2;

public final class p_2 {
	private static final Map<String, p_2> sRepos = new HashMap<>();

	public final String url;
	private Object root;
	private boolean online = true;
	public long serverTimeOffsetMs;
	public final java.util.Set<String> deniedPaths = new java.util.HashSet<>();
	private final List<Runnable> waitingForServer = new ArrayList<>();
	private final List<h0_2> registrations = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	private p_2(String url) {
		this.url = url;
	}

	public static synchronized p_2 forUrl(String url) {
		p_2 repo = sRepos.get(url);
		if (repo == null) {
			repo = new p_2(url);
			sRepos.put(url, repo);
		}
		return repo;
	}

	/** Schedules work on the repo's queue. */
	public void o(Runnable work) {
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
			o(r);
		else
			waitingForServer.add(r);
	}

	/** The plain value at path (a copy of the tree's data, not to be changed). */
	public Object read(g6.f_2 path) {
		if (path.size() > 0 && path.segments.get(0).equals(".info")) {
			Map<String, Object> info = new LinkedHashMap<>();
			info.put("serverTimeOffset", serverTimeOffsetMs);
			info.put("connected", online);
			return s_2.get(info, path.segments.subList(1, path.size()));
		}
		return s_2.get(root, path.segments);
	}

	private boolean denied(g6.f_2 path) {
		for (String rule : deniedPaths) {
			g6.f_2 locked = new g6.f_2(rule);
			if (path.size() >= locked.size() && path.segments.subList(0, locked.size()).equals(locked.segments))
				return true;
		}
		return false;
	}

	private static b6.c_2 permissionDenied() {
		return new b6.c_2("Permission denied");
	}

	public void write(g6.f_2 path, Object value, database.DatabaseCallback listener, b6.f_2 ref) {
		if (denied(path)) {
			if (listener != null)
				whenServerAnswers(() -> listener.onComplete(permissionDenied(), ref));
			return;
		}
		root = s_2.set(root, path.segments, 0, s_2.normalize(value));
		fireChanges();
		if (listener != null)
			whenServerAnswers(() -> listener.onComplete(null, ref));
	}

	public void update(g6.f_2 path, Map<String, Object> values, database.DatabaseCallback listener, b6.f_2 ref) {
		for (String key : values.keySet()) {
			if (denied(path.child(key))) {
				if (listener != null)
					whenServerAnswers(() -> listener.onComplete(permissionDenied(), ref));
				return;
			}
		}
		for (Map.Entry<String, Object> entry : values.entrySet())
			root = s_2.set(root, path.child(entry.getKey()).segments, 0, s_2.normalize(entry.getValue()));
		fireChanges();
		if (listener != null)
			whenServerAnswers(() -> listener.onComplete(null, ref));
	}

	/** Runs the handler on the current data; commits unless it aborts or throws. */
	public void transaction(g6.f_2 path, b6.o_2 transactionHandler) {
		whenServerAnswers(() -> {
			if (denied(path)) {
				transactionHandler.onComplete(permissionDenied(), false, null);
				return;
			}
			b6.k_2 data = new b6.k_2(new m2.f_2(new s_2(read(path))), new g6.f_2(""));
			b6.c_2 error = null;
			boolean committed = false;
			try {
				b6.p_2 result = transactionHandler.doTransaction(data);
				if (result.a) {
					root = s_2.set(root, path.segments, 0, result.b.value);
					committed = true;
					fireChanges();
				}
			} catch (RuntimeException e) {
				error = new b6.c_2("User code called from the Firebase runloop threw an exception: " + e);
			}
			b6.f_2 ref = new b6.f_2(this, path);
			transactionHandler.onComplete(error, committed, new b6.b_2(new o6.m_2(new s_2(read(path)), null), ref));
		});
	}

	/** The query's data, its children ordered, bounded and limited as its parameters say. */
	public o6.m_2 run(l6.QuerySpec spec) {
		Object value = read(spec.path);
		l6.e_2 p = spec.params;
		if (!(value instanceof Map))
			return new o6.m_2(new s_2(value), null);
		Map<?, ?> children = (Map<?, ?>) value;
		List<String> keys = new ArrayList<>();
		for (Object key : children.keySet()) {
			Object index = indexValue(p, (String) key, children.get(key));
			if ((p.c == null || Order.compareValues(index, p.c.value) >= 0)
					&& (p.e == null || Order.compareValues(index, p.e.value) <= 0))
				keys.add((String) key);
		}
		keys.sort((a, b) -> {
			int byIndex = Order.compareValues(indexValue(p, a, children.get(a)), indexValue(p, b, children.get(b)));
			return byIndex != 0 ? byIndex : Order.compareKeys(a, b);
		});
		if (p.a != null && keys.size() > p.a)
			keys = p.b == 1 ? new ArrayList<>(keys.subList(keys.size() - p.a, keys.size())) : new ArrayList<>(keys.subList(0, p.a));
		Map<String, Object> result = new LinkedHashMap<>();
		for (String key : keys)
			result.put(key, children.get(key));
		return new o6.m_2(new s_2(result), keys);
	}

	private static Object indexValue(l6.e_2 params, String key, Object child) {
		return params.g == null ? key : s_2.get(child, params.g.path.segments);
	}

	private b6.b_2 snapshot(l6.QuerySpec spec) {
		return new b6.b_2(run(spec), new b6.f_2(this, spec.path));
	}

	public void readOnce(l6.QuerySpec spec, b6.q_2 listener) {
		if (denied(spec.path))
			listener.onCancelled(permissionDenied());
		else
			listener.onDataChange(snapshot(spec));
	}

	public void register(h0_2 registration) {
		if (denied(registration.spec.path)) {
			registration.listener.onCancelled(permissionDenied());
			return;
		}
		registrations.add(registration);
		registration.last = run(registration.spec).c.value;
		registration.listener.onDataChange(snapshot(registration.spec));
	}

	public void unregister(g6.f_2 path, b6.q_2 listener) {
		registrations.removeIf(r -> r.listener == listener && r.spec.path.equals(path));
	}

	private void fireChanges() {
		for (h0_2 registration : new ArrayList<>(registrations)) {
			if (!registrations.contains(registration))
				continue;
			Object now = run(registration.spec).c.value;
			if (!Objects.equals(now, registration.last)) {
				registration.last = now;
				registration.listener.onDataChange(snapshot(registration.spec));
			}
		}
	}
}
