// Stand-in for the Firebase Realtime Database (its Query, named com.facebook.internal.t0_2 by its
// callers): a location with order, bounds and limit; single and continuous value listeners.
package com.facebook.internal;

import app.mediation.h0_2;
import app.mediation.p_2;

public class t0_2 {
	/** orderBy was called. */
	public boolean c;
	public final p_2 d;
	public final g6.f_2 e;
	public final l6.e_2 f;

	public t0_2(p_2 repo, g6.f_2 path, l6.e_2 params, boolean orderByCalled) {
		this.d = repo;
		this.e = path;
		this.f = params;
		this.c = orderByCalled;
	}

	public l6.QuerySpec f() {
		return new l6.QuerySpec(e, f);
	}

	/** Calls listener once with the current data. */
	public void c(b6.q_2 listener) {
		d.o(() -> d.readOnce(f(), listener));
	}

	/** Adds a continuous value listener. */
	public void b(h0_2 registration) {
		d.o(() -> d.register(registration));
	}

	/** Removes the value listeners given as listener at this location. */
	public void h(b6.q_2 listener) {
		d.o(() -> d.unregister(e, listener));
	}

	/** Ordered by key, bounds must be keys (strings). */
	public static void k(l6.e_2 params) {
		if (params.g == null && ((params.c != null && !(params.c.value instanceof String))
				|| (params.e != null && !(params.e.value instanceof String))))
			throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey().");
	}

	/** Start, end and limit together need a direction for the limit. */
	public static void l(l6.e_2 params) {
		if (params.e() && params.c() && params.d() && params.b == 0)
			throw new IllegalArgumentException("Can't combine startAt(), endAt() and limit(). Use limitToFirst() or limitToLast() instead");
	}
}
