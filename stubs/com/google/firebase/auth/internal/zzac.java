// Stand-in for Firebase Auth (obfuscated user implementation): an account with its id d.c, its provider
// profiles and whether it is anonymous.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

public final class zzac extends FirebaseUser {
	/** The firebase profile; d.c is the user id. */
	public final UserProfile d;
	/** New-user flag. */
	public boolean l;
	private final y4.j_2 app;
	private final List<UserProfile> profiles = new ArrayList<>();
	private boolean anonymous;

	public zzac(y4.j_2 app, String uid, boolean anonymous) {
		this.app = app;
		this.d = new UserProfile("firebase", uid);
		this.anonymous = anonymous;
		this.l = true;
		profiles.add(d);
	}

	public void addProfile(String providerId, String uid) {
		profiles.add(new UserProfile(providerId, uid));
		anonymous = false;
	}

	@Override
	public boolean p() {
		return anonymous;
	}

	@Override
	public y4.j_2 r() {
		return app;
	}

	@Override
	public List<UserProfile> l() {
		return profiles;
	}
}
