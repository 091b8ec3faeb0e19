// Stand-in for the Facebook SDK's login result (com.facebook.l_2): the token of the login.
package com.facebook;

public class l_2 {
	public final AccessToken accessToken;

	public l_2(AccessToken accessToken) {
		this.accessToken = accessToken;
	}
}
