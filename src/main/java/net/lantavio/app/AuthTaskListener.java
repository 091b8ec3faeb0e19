/*
 * Routes a finished auth Task to one of two static FirebaseControl handlers, passing the stored
 * control along with the task; every kind other than 0 takes the credential path.
 */
package net.lantavio.app;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Kind 0 forwards an anonymous login result, kind 1 a credential sign-in result.
 */
public final class AuthTaskListener implements OnCompleteListener {
	private final FirebaseControl control;
	private final int kind;

	public AuthTaskListener(FirebaseControl control, int kind) {
		this.control = control;
		this.kind = kind;
	}

	@Override
	public void onComplete(Task task) {
		if (kind == 0)
			FirebaseControl.onLoginUserComplete(control, task);
		else
			FirebaseControl.onSignInWithCredentialComplete(control, task);
	}
}
