// Stand-in for Firebase Auth (its AuthResult implementation).
package com.google.firebase.auth.internal;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public final class DefaultAuthResult implements AuthResult {
	private final DefaultFirebaseUser user;

	public DefaultAuthResult(DefaultFirebaseUser user) {
		this.user = user;
	}

	@Override
	public FirebaseUser getUser() {
		return user;
	}
}
