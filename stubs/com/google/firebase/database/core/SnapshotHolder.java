// Stand-in for the Firebase Realtime Database (its SnapshotHolder): the node a transaction edits.
package com.google.firebase.database.core;

import com.google.firebase.database.snapshot.Node;

public final class SnapshotHolder {
	public Node rootNode;

	public SnapshotHolder(Node node) {
		this.rootNode = node;
	}
}
