// Stand-in for the Firebase Realtime Database (its NodeUtilities): a node from plain data.
package com.google.firebase.database.snapshot;

public final class NodeUtilities {
	private NodeUtilities() {
	}

	public static Node NodeFromJSON(Object value, Node priority) {
		return new Node(value);
	}
}
