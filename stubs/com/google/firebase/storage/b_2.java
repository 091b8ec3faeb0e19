// Stand-in for Firebase Storage (obfuscated download snapshot): bytes b done so far of the task c.
package com.google.firebase.storage;

public final class b_2 {
	public final long b;
	public final c_2 c;

	b_2(long bytes, c_2 task) {
		this.b = bytes;
		this.c = task;
	}
}
