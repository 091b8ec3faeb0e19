// Stand-in for the Firebase Realtime Database (its LongNode): a whole-number node.
package com.google.firebase.database.snapshot;

public final class LongNode extends Node {
	public LongNode(Long value, Node priority) {
		super(value);
	}
}
