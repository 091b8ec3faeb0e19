// Stand-in for Firebase Auth (com.google.firebase.auth.FacebookAuthCredential): a Facebook access token.
package com.google.firebase.auth;

import android.os.Parcel;

public final class FacebookAuthCredential extends AuthCredential {
	public final String token;

	public FacebookAuthCredential(String token) {
		this.token = token;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(token);
	}
}
