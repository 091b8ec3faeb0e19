// Stand-in for the Facebook SDK (obfuscated access-token manager): the current access token, as the
// Facebook stand-in's token holder keeps it.
package hc;

import accesstoken.AccessTokenStore;

import com.facebook.AccessToken;

public final class g_2 {
	private g_2() {
	}

	/** The current token, or null when logged out. */
	public static AccessToken j() {
		return AccessTokenStore.getCurrent();
	}
}
