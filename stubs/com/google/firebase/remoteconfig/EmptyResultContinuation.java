// Stand-in for Firebase Remote Config (its success continuation): after a defaults write (kind 25) or a
// fetch (kind 26), continues with an empty completed task.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

@SuppressWarnings("rawtypes")
public final class EmptyResultContinuation implements SuccessContinuation {
	public final int kind;

	public EmptyResultContinuation(int kind) {
		this.kind = kind;
	}

	@Override
	public Task then(Object result) {
		return Tasks.forResult(null);
	}
}
