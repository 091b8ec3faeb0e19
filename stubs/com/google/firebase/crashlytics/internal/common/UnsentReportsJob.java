// Stand-in for the Crashlytics "send unsent reports" job: kind 2 holds the continuation whose second is the
// controller, and whether to send; it sends the cached reports once the settings arrive, or removes them.
package com.google.firebase.crashlytics.internal.common;

import app.roles.MultiRole;

import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class UnsentReportsJob implements Callable<Object> {
	public final int kind;
	public final Object continuation;
	public final Boolean send;

	public UnsentReportsJob(int kind, Object continuation, Boolean send) {
		this.kind = kind;
		this.continuation = continuation;
		this.send = send;
	}

	@Override
	public Object call() {
		if (kind != 2)
			return null;
		CrashlyticsController controller = (CrashlyticsController) ((MultiRole) continuation).second;
		if (!Boolean.TRUE.equals(send)) {
			controller.reportingCoordinator.removeAllReports();
			controller.unsentReportsHandled.trySetResult(null);
			return Tasks.forResult(null);
		}
		Executor executor = controller.backgroundWorker.executor;
		return controller.settings.onSuccessTask(executor, new MultiRole(28, executor, this));
	}
}
