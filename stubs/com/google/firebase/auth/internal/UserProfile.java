// Stand-in for Firebase Auth (its user info): one provider's id for a user.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.UserInfo;

public final class UserProfile implements UserInfo {
	public final String providerId;
	/** The id at the provider. */
	public final String uid;

	public UserProfile(String providerId, String uid) {
		this.providerId = providerId;
		this.uid = uid;
	}

	@Override
	public String getProviderId() {
		return providerId;
	}

	@Override
	public String getUid() {
		return uid;
	}
}
