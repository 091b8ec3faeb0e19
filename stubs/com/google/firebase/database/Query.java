// Stand-in for the Firebase Realtime Database (com.google.firebase.database.Query): a location with
// order, bounds and limit; single and continuous value listeners.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.core.view.QuerySpec;

public class Query {
	public boolean orderByCalled;
	public final Repo repo;
	public final Path path;
	public final QueryParams params;

	public Query(Repo repo, Path path, QueryParams params, boolean orderByCalled) {
		this.repo = repo;
		this.path = path;
		this.params = params;
		this.orderByCalled = orderByCalled;
	}

	public QuerySpec getSpec() {
		return new QuerySpec(path, params);
	}

	/** Calls listener once with the current data. */
	public void addListenerForSingleValueEvent(ValueEventListener listener) {
		repo.scheduleNow(() -> repo.readOnce(getSpec(), listener));
	}

	/** Adds a continuous value listener. */
	public void addEventRegistration(ValueEventRegistration registration) {
		repo.scheduleNow(() -> repo.register(registration));
	}

	/** Removes the value listeners given as listener at this location. */
	public void removeEventListener(ValueEventListener listener) {
		repo.scheduleNow(() -> repo.unregister(path, listener));
	}

	/** Ordered by key, bounds must be keys (strings). */
	public static void validateQueryEndpoints(QueryParams params) {
		if (params.index == null && ((params.indexStartValue != null && !(params.indexStartValue.value instanceof String))
				|| (params.indexEndValue != null && !(params.indexEndValue.value instanceof String))))
			throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey().");
	}

	/** Start, end and limit together need a direction for the limit. */
	public static void validateLimit(QueryParams params) {
		if (params.hasStart() && params.hasEnd() && params.hasLimit() && params.viewFrom == 0)
			throw new IllegalArgumentException("Can't combine startAt(), endAt() and limit(). Use limitToFirst() or limitToLast() instead");
	}
}
