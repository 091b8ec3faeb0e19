// Stand-in for Firebase (obfuscated success continuation): after a remote-config defaults write (kind 25)
// or fetch (kind 26), continues with an empty completed task.
package l0;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

@SuppressWarnings("rawtypes")
public final class w_2 implements SuccessContinuation {
	public final int kind;

	public w_2(int kind) {
		this.kind = kind;
	}

	@Override
	public Task then(Object result) {
		return Tasks.forResult(null);
	}
}
