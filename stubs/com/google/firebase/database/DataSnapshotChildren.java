// Stand-in for the Firebase Realtime Database (the children of a DataSnapshot): the child snapshots of a
// snapshot, in its order.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;

import java.util.Iterator;
import java.util.Map;

public final class DataSnapshotChildren implements Iterable<DataSnapshot> {
	private final DataSnapshot parent;
	private final Iterator<Map.Entry<String, Node>> children;

	public DataSnapshotChildren(DataSnapshot parent, Iterator<Map.Entry<String, Node>> children) {
		this.parent = parent;
		this.children = children;
	}

	@Override
	public Iterator<DataSnapshot> iterator() {
		return new Iterator<DataSnapshot>() {
			@Override
			public boolean hasNext() {
				return children.hasNext();
			}

			@Override
			public DataSnapshot next() {
				Map.Entry<String, Node> child = children.next();
				return new DataSnapshot(new IndexedNode(child.getValue(), null), parent.query.child(child.getKey()));
			}
		};
	}
}
