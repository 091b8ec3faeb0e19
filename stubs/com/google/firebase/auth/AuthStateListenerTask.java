// Stand-in for Firebase Auth (its listener task): kind 0 tells an auth-state listener.
package com.google.firebase.auth;

public final class AuthStateListenerTask implements Runnable {
	private final FirebaseAuth auth;
	private final FirebaseAuth.AuthStateListener listener;

	public AuthStateListenerTask(FirebaseAuth auth, FirebaseAuth.AuthStateListener listener, int kind) {
		this.auth = auth;
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onAuthStateChanged(auth);
	}
}
