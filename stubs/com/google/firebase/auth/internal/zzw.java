// Stand-in for Firebase Auth (obfuscated AuthResult implementation).
package com.google.firebase.auth.internal;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public final class zzw implements AuthResult {
	private final zzac user;

	public zzw(zzac user) {
		this.user = user;
	}

	@Override
	public FirebaseUser i() {
		return user;
	}
}
