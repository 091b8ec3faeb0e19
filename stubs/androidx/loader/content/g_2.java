// Stand-in for the Crashlytics "send unsent reports" job (named androidx.loader.content.g_2 by its callers):
// kind 2 holds the continuation e whose second is the controller, and whether to send; it sends the cached
// reports once the settings arrive, or deletes them.
package androidx.loader.content;

import app.roles.MultiRole;

import com.google.android.gms.tasks.Tasks;

import crash.CrashController;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class g_2 implements Callable<Object> {
	public final int kind;
	public final Object e;
	public final Boolean send;

	public g_2(int kind, Object e, Boolean send) {
		this.kind = kind;
		this.e = e;
		this.send = send;
	}

	@Override
	public Object call() {
		if (kind != 2)
			return null;
		CrashController controller = (CrashController) ((MultiRole) e).second;
		if (!Boolean.TRUE.equals(send)) {
			controller.reports.deleteReports();
			controller.unsentReportsHandled.trySetResult(null);
			return Tasks.forResult(null);
		}
		Executor executor = controller.worker.executor;
		return controller.settings.onSuccessTask(executor, new MultiRole(28, executor, this));
	}
}
