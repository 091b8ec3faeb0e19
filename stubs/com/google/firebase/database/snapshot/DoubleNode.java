// Stand-in for the Firebase Realtime Database (its DoubleNode): a number node.
package com.google.firebase.database.snapshot;

public final class DoubleNode extends Node {
	public DoubleNode(Double value, Node priority) {
		super(value);
	}
}
