// Stand-in for the Facebook SDK's crash handler: the one installed handler (instance), which hands every
// uncaught exception on to the handler that was default before it; sendExceptionReports counts the times
// the cached crash reports were to be sent.
package com.facebook.internal.instrument.crashreport;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = "CrashHandler";
	public static final Object lock = new Object();
	public static volatile CrashHandler instance;
	public static volatile int exceptionReportSends;

	public final Thread.UncaughtExceptionHandler previousHandler;

	public CrashHandler(Thread.UncaughtExceptionHandler previousHandler) {
		this.previousHandler = previousHandler;
	}

	public static void sendExceptionReports() {
		exceptionReportSends++;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, throwable);
		}
	}
}
