// Stand-in for Firebase Auth (its delete callback): signs the deleted user out.
package com.google.firebase.auth;

public final class DeleteUserCallback {
	private final FirebaseAuth auth;
	private final FirebaseUser user;

	public DeleteUserCallback(FirebaseAuth auth, FirebaseUser user) {
		this.auth = auth;
		this.user = user;
	}

	public void onDeleted() {
		if (auth.currentUser == user)
			auth.setCurrentUser(null);
	}
}
