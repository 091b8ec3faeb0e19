// Stand-in for the Facebook SDK's request-code offsets (com.facebook.internal.j_2): the activity request
// code each Facebook UI uses.
package com.facebook.internal;

public enum j_2 {
	Login(0),
	GameRequest(1);

	private static final int BASE = 0xface;
	private final int offset;

	j_2(int offset) {
		this.offset = offset;
	}

	public int a() {
		return BASE + offset;
	}
}
