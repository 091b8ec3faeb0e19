// Stand-in for Firebase Auth (com.google.firebase.auth.UserInfo): a user's profile at one provider.
package com.google.firebase.auth;

public interface UserInfo {
	/** The user id at the provider. */
	String getUid();

	/** The provider id, e.g. "facebook.com". */
	String getProviderId();
}
