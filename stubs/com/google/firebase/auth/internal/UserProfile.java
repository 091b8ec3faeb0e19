// Stand-in for Firebase Auth (its user info): one provider's id for a user.
package com.google.firebase.auth.internal;

public final class UserProfile implements j5.o_2 {
	public final String providerId;
	/** The id at the provider. */
	public final String c;

	public UserProfile(String providerId, String uid) {
		this.providerId = providerId;
		this.c = uid;
	}

	@Override
	public String g() {
		return providerId;
	}

	@Override
	public String f() {
		return c;
	}
}
