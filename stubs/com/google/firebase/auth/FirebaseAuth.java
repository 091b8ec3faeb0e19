// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth): the signed-in user currentUser of
// an app, its auth-state listeners authStateListeners (told on listenerExecutor) and the auth server it
// signs in with.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class FirebaseAuth {
	private static final Map<FirebaseApp, FirebaseAuth> sInstances = new HashMap<>();

	public final FirebaseApp app;
	public final List<AuthStateListener> authStateListeners = new CopyOnWriteArrayList<>();
	public final AuthServer authServer = AuthServer.INSTANCE;
	public FirebaseUser currentUser;
	/** Tenant id (none). */
	public String tenantId;
	public final Executor listenerExecutor = command -> new Handler(Looper.getMainLooper()).post(command);

	/** Told when the signed-in user changes. */
	public interface AuthStateListener {
		void onAuthStateChanged(FirebaseAuth auth);
	}

	private FirebaseAuth(FirebaseApp app) {
		this.app = app;
	}

	public static FirebaseAuth getInstance() {
		return getInstance(FirebaseApp.getInstance());
	}

	public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
		FirebaseAuth auth = sInstances.get(app);
		if (auth == null) {
			auth = new FirebaseAuth(app);
			sInstances.put(app, auth);
		}
		return auth;
	}

	/** Makes user the signed-in user and tells the listeners when it changed. */
	public void setCurrentUser(FirebaseUser user) {
		boolean changed = currentUser != user;
		currentUser = user;
		if (changed) {
			for (AuthStateListener listener : authStateListeners)
				listenerExecutor.execute(new AuthStateListenerTask(this, listener, 0));
		}
	}

	/** Signs in with the credential. */
	public Task<AuthResult> signInWithCredential(AuthCredential credential) {
		return authServer.signIn(this, credential);
	}

	/** Links the credential to user. */
	public Task<AuthResult> linkWithCredential(FirebaseUser user, AuthCredential credential) {
		return authServer.link(user, credential);
	}

	/** Signs the user out. */
	public void signOut() {
		setCurrentUser(null);
	}
}
