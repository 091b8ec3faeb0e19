// Stand-in for the Crashlytics controller: its report coordinator (reportingCoordinator), the settings task,
// the "unsent reports handled" signal and the background worker that queues its jobs.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class CrashlyticsController {
	public final SessionReportingCoordinator reportingCoordinator = new SessionReportingCoordinator();
	public final Task<Object> unsentReportsHandled = new Task<>();
	public final Task<Object> settings;
	public final CrashlyticsBackgroundWorker backgroundWorker;
	public int appExceptionEventsLogged;

	public CrashlyticsController(Executor executor, Task<Object> settings) {
		this.backgroundWorker = new CrashlyticsBackgroundWorker(executor);
		this.settings = settings;
	}

	/** Logs the app-exception events recorded so far, before reports are sent. */
	public static void logAnalyticsAppExceptionEvents(CrashlyticsController controller) {
		controller.appExceptionEventsLogged++;
	}
}
