// Stand-in for the Facebook SDK's Graph response (com.facebook.k0_2): the raw JSON body, null when the
// request failed.
package com.facebook;

public final class k0_2 {
	/** Raw response body. */
	public final String b;

	public k0_2(String body) {
		this.b = body;
	}
}
