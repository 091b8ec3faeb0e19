// Stand-in for the Firebase Realtime Database (its QueryParams): limit a (from the end when b is 1),
// start value c, end value e, order g (by key when null). Copied before each change.
package com.google.firebase.database.core.view;

import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.PathIndex;

public final class QueryParams {
	public Integer a;
	public int b;
	public Node c;
	public String d;
	public Node e;
	public String f;
	public PathIndex g;

	/** A copy. */
	public QueryParams a() {
		QueryParams copy = new QueryParams();
		copy.a = a;
		copy.b = b;
		copy.c = c;
		copy.d = d;
		copy.e = e;
		copy.f = f;
		copy.g = g;
		return copy;
	}

	/** Has an end value. */
	public boolean c() {
		return e != null;
	}

	/** Has a limit. */
	public boolean d() {
		return a != null;
	}

	/** Has a start value. */
	public boolean e() {
		return c != null;
	}

	/** A limit must be positive. */
	public boolean f() {
		return a == null || a > 0;
	}
}
