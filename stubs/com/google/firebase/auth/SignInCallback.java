// Stand-in for Firebase Auth (its sign-in callback): makes the signed-in account current.
package com.google.firebase.auth;

public final class SignInCallback {
	private final FirebaseAuth auth;

	public SignInCallback(FirebaseAuth auth) {
		this.auth = auth;
	}

	public void onSignedIn(FirebaseUser user) {
		auth.setCurrentUser(user);
	}
}
