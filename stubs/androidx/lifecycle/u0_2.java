// Stand-in for the Firebase Realtime Database (obfuscated repo task, named androidx.lifecycle.u0_2 by its
// callers): kind 1 runs a transaction at the query's location.
package androidx.lifecycle;

import com.facebook.internal.t0_2;

public final class u0_2 implements Runnable {
	private final t0_2 query;
	private final b6.o_2 handler;
	private final int kind;

	public u0_2(t0_2 query, b6.o_2 handler, boolean fireLocalEvents, int kind) {
		this.query = query;
		this.handler = handler;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 1)
			query.d.transaction(query.e, handler);
	}
}
