// Stand-in for Firebase Auth (obfuscated sign-in callback): makes the signed-in account current.
package j5;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class c_2 {
	private final FirebaseAuth auth;

	public c_2(FirebaseAuth auth) {
		this.auth = auth;
	}

	public void a(FirebaseUser user) {
		auth.setCurrentUser(user);
	}
}
