/*
 * Hands a finished remote config fetch task straight to
 * FirebaseControl.onRemoteConfigFetchComplete, with no handling of its own.
 */
package net.lantavio.app;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Forwards the remote config fetch result.
 */
public final class RemoteConfigFetchListener implements OnCompleteListener {
	@Override
	public void onComplete(Task task) {
		FirebaseControl.onRemoteConfigFetchComplete(task);
	}
}
