// Stand-in for Firebase Auth (its FirebaseUser implementation): an account with its id
// defaultAuthUserInfo.uid, its provider profiles and whether it is anonymous.
package com.google.firebase.auth.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

public final class DefaultFirebaseUser extends FirebaseUser {
	/** The firebase profile; defaultAuthUserInfo.uid is the user id. */
	public final UserProfile defaultAuthUserInfo;
	public boolean isNewUser;
	private final FirebaseApp app;
	private final List<UserProfile> profiles = new ArrayList<>();
	private boolean anonymous;

	public DefaultFirebaseUser(FirebaseApp app, String uid, boolean anonymous) {
		this.app = app;
		this.defaultAuthUserInfo = new UserProfile("firebase", uid);
		this.anonymous = anonymous;
		this.isNewUser = true;
		profiles.add(defaultAuthUserInfo);
	}

	public void addProfile(String providerId, String uid) {
		profiles.add(new UserProfile(providerId, uid));
		anonymous = false;
	}

	@Override
	public boolean isAnonymous() {
		return anonymous;
	}

	@Override
	public FirebaseApp getApp() {
		return app;
	}

	@Override
	public List<UserProfile> getProviderData() {
		return profiles;
	}
}
