// Stand-in for the Firebase Realtime Database (com.google.firebase.database.Query): a location with
// order, bounds and limit; single and continuous value listeners.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.core.view.QuerySpec;

public class Query {
	/** orderBy was called. */
	public boolean c;
	public final Repo d;
	public final Path e;
	public final QueryParams f;

	public Query(Repo repo, Path path, QueryParams params, boolean orderByCalled) {
		this.d = repo;
		this.e = path;
		this.f = params;
		this.c = orderByCalled;
	}

	public QuerySpec f() {
		return new QuerySpec(e, f);
	}

	/** Calls listener once with the current data. */
	public void c(ValueEventListener listener) {
		d.o(() -> d.readOnce(f(), listener));
	}

	/** Adds a continuous value listener. */
	public void b(ValueEventRegistration registration) {
		d.o(() -> d.register(registration));
	}

	/** Removes the value listeners given as listener at this location. */
	public void h(ValueEventListener listener) {
		d.o(() -> d.unregister(e, listener));
	}

	/** Ordered by key, bounds must be keys (strings). */
	public static void k(QueryParams params) {
		if (params.g == null && ((params.c != null && !(params.c.value instanceof String))
				|| (params.e != null && !(params.e.value instanceof String))))
			throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey().");
	}

	/** Start, end and limit together need a direction for the limit. */
	public static void l(QueryParams params) {
		if (params.e() && params.c() && params.d() && params.b == 0)
			throw new IllegalArgumentException("Can't combine startAt(), endAt() and limit(). Use limitToFirst() or limitToLast() instead");
	}
}
