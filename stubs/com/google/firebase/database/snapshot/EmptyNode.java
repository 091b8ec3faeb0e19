// Stand-in for the Firebase Realtime Database (its EmptyNode): the node without data.
package com.google.firebase.database.snapshot;

public final class EmptyNode extends Node {
	private static final EmptyNode EMPTY = new EmptyNode();

	private EmptyNode() {
		super(null);
	}

	public static EmptyNode Empty() {
		return EMPTY;
	}
}
