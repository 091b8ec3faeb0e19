// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseUser): a signed-in account.
package com.google.firebase.auth;

import java.util.List;

public abstract class FirebaseUser {
	public abstract boolean isAnonymous();

	/** The app. */
	public abstract y4.j_2 getApp();

	/** The provider profiles. */
	public abstract List<? extends UserInfo> getProviderData();
}
