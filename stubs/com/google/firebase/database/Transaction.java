// Stand-in for the Firebase Realtime Database (com.google.firebase.database.Transaction): the handler of a
// transaction, and its result (whether to commit, and the new data).
package com.google.firebase.database;

import com.google.firebase.database.snapshot.Node;

public final class Transaction {
	private Transaction() {
	}

	public interface Handler {
		Result doTransaction(MutableData data);

		void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
	}

	public static final class Result {
		public final boolean success;
		public final Node data;

		public Result(boolean success, Node node) {
			this.success = success;
			this.data = node;
		}
	}
}
