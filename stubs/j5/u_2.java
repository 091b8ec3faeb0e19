// Stand-in for Firebase Auth (obfuscated delete callback): signs the deleted user out.
package j5;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class u_2 {
	private final FirebaseAuth auth;
	private final FirebaseUser user;

	public u_2(FirebaseAuth auth, FirebaseUser user) {
		this.auth = auth;
		this.user = user;
	}

	public void a() {
		if (auth.f == user)
			auth.setCurrentUser(null);
	}
}
