// Stand-in for the Firebase Auth backend: the accounts of the project. Anonymous sign-in makes a new
// account; a Facebook credential signs in (or links) the account of the Facebook user the token belongs
// to, as facebookUsers says (token -> Facebook user id); an unknown token is refused, and a Facebook user
// already on another account cannot be linked (j5.h_2).
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.internal.zzac;
import com.google.firebase.auth.internal.zzw;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AuthServer {
	public static final AuthServer INSTANCE = new AuthServer();

	public final Map<String, String> facebookUsers = new HashMap<>();
	private final Map<String, zzac> accounts = new HashMap<>();
	private final Map<String, String> accountOfFacebookUser = new HashMap<>();

	private AuthServer() {
	}

	/** Anonymous sign-in: a new account, handed to callback when the server answers (on the main looper). */
	public Task<AuthResult> zza(y4.j_2 app, j5.c_2 callback, String tenantId) {
		Task<AuthResult> task = new Task<>();
		new Handler(Looper.getMainLooper()).post(() -> {
			zzac user = new zzac(app, UUID.randomUUID().toString().replace("-", ""), true);
			synchronized (this) {
				accounts.put(user.d.c, user);
			}
			callback.a(user);
			task.trySetResult(new zzw(user));
		});
		return task;
	}

	/** Deletes the account of user. */
	public synchronized Task<Void> zza(FirebaseUser user, j5.u_2 callback) {
		zzac account = (zzac) user;
		accounts.remove(account.d.c);
		accountOfFacebookUser.values().remove(account.d.c);
		callback.a();
		return Tasks.forResult(null);
	}

	synchronized Task<AuthResult> signIn(FirebaseAuth auth, AuthCredential credential) {
		String facebookUserId = facebookUsers.get(((FacebookAuthCredential) credential).token);
		if (facebookUserId == null)
			return failed(new IllegalArgumentException("The supplied auth credential is malformed or has expired."));
		zzac user = accounts.get(accountOfFacebookUser.get(facebookUserId));
		if (user == null) {
			user = new zzac(auth.a, UUID.randomUUID().toString().replace("-", ""), false);
			user.addProfile("facebook.com", facebookUserId);
			accounts.put(user.d.c, user);
			accountOfFacebookUser.put(facebookUserId, user.d.c);
		}
		auth.setCurrentUser(user);
		return Tasks.forResult(new zzw(user));
	}

	synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
		String facebookUserId = facebookUsers.get(((FacebookAuthCredential) credential).token);
		if (facebookUserId == null)
			return failed(new IllegalArgumentException("The supplied auth credential is malformed or has expired."));
		zzac account = (zzac) user;
		String owner = accountOfFacebookUser.get(facebookUserId);
		if (owner != null && !owner.equals(account.d.c))
			return failed(new j5.h_2("This credential is already associated with a different user account."));
		account.addProfile("facebook.com", facebookUserId);
		accountOfFacebookUser.put(facebookUserId, account.d.c);
		return Tasks.forResult(new zzw(account));
	}

	private static Task<AuthResult> failed(Exception error) {
		Task<AuthResult> task = new Task<>();
		task.trySetException(error);
		return task;
	}
}
