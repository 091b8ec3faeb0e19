// Stand-in for the Firebase Realtime Database (its task that runs a transaction on the repo): kind 1
// runs a transaction at the query's location.
package com.google.firebase.database;

public final class RunTransactionTask implements Runnable {
	private final Query query;
	private final Transaction.Handler handler;
	private final int kind;

	public RunTransactionTask(Query query, Transaction.Handler handler, boolean fireLocalEvents, int kind) {
		this.query = query;
		this.handler = handler;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 1)
			query.repo.transaction(query.path, handler);
	}
}
