// Stand-in for the Firebase Realtime Database (its EmptyNode): the node without data.
package com.google.firebase.database.snapshot;

public final class EmptyNode extends Node {
	public static final EmptyNode g = new EmptyNode();

	private EmptyNode() {
		super(null);
	}
}
