// Stand-in for the Facebook SDK's LoginResult: the new token with its recently granted and declined
// permissions.
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

public final class LoginResult {
	public final AccessToken accessToken;
	public final Set<String> recentlyGrantedPermissions;
	public final Set<String> recentlyDeniedPermissions;

	LoginResult(AccessToken token) {
		this.accessToken = token;
		this.recentlyGrantedPermissions = token.permissions;
		this.recentlyDeniedPermissions = token.declinedPermissions;
	}
}
