// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseUser): a signed-in account.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

import java.util.List;

public abstract class FirebaseUser {
	public abstract boolean isAnonymous();

	/** The app. */
	public abstract FirebaseApp getApp();

	/** The provider profiles. */
	public abstract List<? extends UserInfo> getProviderData();
}
