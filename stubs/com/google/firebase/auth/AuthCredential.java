// Stand-in for Firebase Auth (com.google.firebase.auth.AuthCredential): a provider credential.
package com.google.firebase.auth;

import android.os.Parcelable;

public abstract class AuthCredential implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}
}
