// Stand-in for the Firebase Auth backend: the accounts of the project. Anonymous sign-in makes a new
// account; a Facebook credential signs in (or links) the account of the Facebook user the token belongs
// to, as facebookUsers says (token -> Facebook user id); an unknown token is refused, and a Facebook user
// already on another account cannot be linked (FirebaseAuthUserCollisionException).
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.DefaultAuthResult;
import com.google.firebase.auth.internal.DefaultFirebaseUser;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AuthServer {
	public static final AuthServer INSTANCE = new AuthServer();

	public final Map<String, String> facebookUsers = new HashMap<>();
	private final Map<String, DefaultFirebaseUser> accounts = new HashMap<>();
	private final Map<String, String> accountOfFacebookUser = new HashMap<>();

	private AuthServer() {
	}

	/** Anonymous sign-in: a new account, handed to callback when the server answers (on the main looper). */
	public Task<AuthResult> signInAnonymously(FirebaseApp app, SignInCallback callback, String tenantId) {
		Task<AuthResult> task = new Task<>();
		new Handler(Looper.getMainLooper()).post(() -> {
			DefaultFirebaseUser user = new DefaultFirebaseUser(app, UUID.randomUUID().toString().replace("-", ""), true);
			synchronized (this) {
				accounts.put(user.defaultAuthUserInfo.uid, user);
			}
			callback.onSignedIn(user);
			task.trySetResult(new DefaultAuthResult(user));
		});
		return task;
	}

	/** Deletes the account of user. */
	public synchronized Task<Void> delete(FirebaseUser user, DeleteUserCallback callback) {
		DefaultFirebaseUser account = (DefaultFirebaseUser) user;
		accounts.remove(account.defaultAuthUserInfo.uid);
		accountOfFacebookUser.values().remove(account.defaultAuthUserInfo.uid);
		callback.onDeleted();
		return Tasks.forResult(null);
	}

	synchronized Task<AuthResult> signIn(FirebaseAuth auth, AuthCredential credential) {
		String facebookUserId = facebookUsers.get(((FacebookAuthCredential) credential).token);
		if (facebookUserId == null)
			return failed(new IllegalArgumentException("The supplied auth credential is malformed or has expired."));
		DefaultFirebaseUser user = accounts.get(accountOfFacebookUser.get(facebookUserId));
		if (user == null) {
			user = new DefaultFirebaseUser(auth.app, UUID.randomUUID().toString().replace("-", ""), false);
			user.addProfile("facebook.com", facebookUserId);
			accounts.put(user.defaultAuthUserInfo.uid, user);
			accountOfFacebookUser.put(facebookUserId, user.defaultAuthUserInfo.uid);
		}
		auth.setCurrentUser(user);
		return Tasks.forResult(new DefaultAuthResult(user));
	}

	synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
		String facebookUserId = facebookUsers.get(((FacebookAuthCredential) credential).token);
		if (facebookUserId == null)
			return failed(new IllegalArgumentException("The supplied auth credential is malformed or has expired."));
		DefaultFirebaseUser account = (DefaultFirebaseUser) user;
		String owner = accountOfFacebookUser.get(facebookUserId);
		if (owner != null && !owner.equals(account.defaultAuthUserInfo.uid))
			return failed(new FirebaseAuthUserCollisionException("This credential is already associated with a different user account."));
		account.addProfile("facebook.com", facebookUserId);
		accountOfFacebookUser.put(facebookUserId, account.defaultAuthUserInfo.uid);
		return Tasks.forResult(new DefaultAuthResult(account));
	}

	private static Task<AuthResult> failed(Exception error) {
		Task<AuthResult> task = new Task<>();
		task.trySetException(error);
		return task;
	}
}
