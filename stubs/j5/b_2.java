// Stand-in for Firebase Auth (obfuscated AuthStateListener).
package j5;

import com.google.firebase.auth.FirebaseAuth;

public interface b_2 {
	void onAuthStateChanged(FirebaseAuth auth);
}
