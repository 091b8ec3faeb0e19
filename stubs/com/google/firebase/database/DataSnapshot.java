// Stand-in for the Firebase Realtime Database (com.google.firebase.database.DataSnapshot): the data at a
// location and the reference to it.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.IndexedNode;

public final class DataSnapshot {
	/** The data, with its children in query order. */
	public final IndexedNode node;
	/** The location. */
	public final DatabaseReference query;

	public DataSnapshot(IndexedNode data, DatabaseReference ref) {
		this.node = data;
		this.query = ref;
	}

	@Override
	public String toString() {
		return "DataSnapshot { key = " + query.getKey() + ", value = " + node.node.getValue() + " }";
	}
}
