// Stand-in for Firebase Auth (obfuscated listener task): kind 0 tells an auth-state listener.
package j5;

import com.google.firebase.auth.FirebaseAuth;

public final class v_2 implements Runnable {
	private final FirebaseAuth auth;
	private final b_2 listener;

	public v_2(FirebaseAuth auth, b_2 listener, int kind) {
		this.auth = auth;
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onAuthStateChanged(auth);
	}
}
