// Stand-in for the Facebook SDK's login result (com.facebook.login.c0_2): the new token with its granted
// and declined permissions.
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

public final class c0_2 {
	public final AccessToken a;
	/** Granted permissions. */
	public final Set<String> c;
	/** Declined permissions. */
	public final Set<String> d;

	c0_2(AccessToken token) {
		this.a = token;
		this.c = token.d;
		this.d = token.e;
	}
}
