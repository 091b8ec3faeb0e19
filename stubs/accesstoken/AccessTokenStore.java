// Stand-in for the Facebook SDK's current-access-token holder: keeps the token of the signed-in user
// (set by a login, cleared by a logout).
package accesstoken;

import com.facebook.AccessToken;

public final class AccessTokenStore {
	private static volatile AccessToken sCurrent;

	private AccessTokenStore() {
	}

	public static AccessToken getCurrent() {
		return sCurrent;
	}

	public static void setCurrent(AccessToken token) {
		sCurrent = token;
	}
}
