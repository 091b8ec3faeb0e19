// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth): the signed-in user f of an app,
// its auth-state listeners d (told on the executor u) and the auth server e it signs in with.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class FirebaseAuth {
	private static final Map<y4.j_2, FirebaseAuth> sInstances = new HashMap<>();

	public final y4.j_2 a;
	public final List<j5.b_2> d = new CopyOnWriteArrayList<>();
	public final AuthServer e = AuthServer.INSTANCE;
	public FirebaseUser f;
	/** Tenant id (none). */
	public String i;
	public final Executor u = command -> new Handler(Looper.getMainLooper()).post(command);

	private FirebaseAuth(y4.j_2 app) {
		this.a = app;
	}

	public static FirebaseAuth getInstance() {
		return getInstance(y4.j_2.e());
	}

	public static synchronized FirebaseAuth getInstance(y4.j_2 app) {
		FirebaseAuth auth = sInstances.get(app);
		if (auth == null) {
			auth = new FirebaseAuth(app);
			sInstances.put(app, auth);
		}
		return auth;
	}

	/** Makes user the signed-in user and tells the listeners when it changed. */
	public void setCurrentUser(FirebaseUser user) {
		boolean changed = f != user;
		f = user;
		if (changed) {
			for (j5.b_2 listener : d)
				u.execute(new j5.v_2(this, listener, 0));
		}
	}

	/** Signs in with the credential. */
	public Task<AuthResult> d(AuthCredential credential) {
		return e.signIn(this, credential);
	}

	/** Links the credential to user. */
	public Task<AuthResult> e(FirebaseUser user, AuthCredential credential) {
		return e.link(user, credential);
	}

	/** Signs the user out. */
	public void signOut() {
		setCurrentUser(null);
	}
}
