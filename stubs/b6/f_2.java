// Stand-in for the Firebase Realtime Database (obfuscated DatabaseReference): a location, its key, push,
// set and update with completion listeners.
package b6;

import java.util.Map;

import app.mediation.p_2;
import database.DatabaseCallback;

public class f_2 extends com.facebook.internal.t0_2 {
	private static long sLastPush;
	private static int sPushCount;

	public f_2(p_2 repo, g6.f_2 path) {
		super(repo, path, new l6.e_2(), false);
	}

	/** The last segment, null at the root. */
	public String m() {
		return e.size() == 0 ? null : e.segments.get(e.size() - 1);
	}

	public f_2 child(String path) {
		return new f_2(d, e.child(path));
	}

	/** A new child whose key sorts after every earlier pushed key. */
	public f_2 n() {
		long now = System.currentTimeMillis();
		synchronized (f_2.class) {
			sPushCount = now == sLastPush ? sPushCount + 1 : 0;
			sLastPush = now;
			return child(String.format("-%012x%04d", now, sPushCount));
		}
	}

	/** Sets the value here. */
	public void o(Object value, DatabaseCallback listener) {
		s5.o_2.j(e, value);
		Object plain = k6.b_2.f(value);
		d.o(() -> d.write(e, plain, listener, this));
	}

	/** Sets each (relative path, value) of the map. */
	public void p(Map<String, Object> update, DatabaseCallback listener) {
		Map<String, Object> plain = new java.util.LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : update.entrySet()) {
			s5.o_2.j(e.child(entry.getKey()), entry.getValue());
			plain.put(entry.getKey(), k6.b_2.f(entry.getValue()));
		}
		d.o(() -> d.update(e, plain, listener, this));
	}
}
