// Stand-in for the Facebook SDK's permission check (com.facebook.login.a0_2): tells publish and manage
// permissions from read permissions.
package com.facebook.login;

public final class a0_2 {
	private a0_2() {
	}

	/** True for a publish or manage permission. */
	public static boolean g(String permission) {
		return permission != null && (permission.startsWith("publish") || permission.startsWith("manage"));
	}
}
