// Stand-in for the Facebook SDK's ANRHandler: whether it is enabled, and how often existing ANR reports
// were sent (sendANRReports).
package com.facebook.internal.instrument.anrreport;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ANRHandler {
	public static final AtomicBoolean enabled = new AtomicBoolean(false);
	public static final AtomicInteger existingReportsSent = new AtomicInteger();

	public static void sendANRReports() {
		existingReportsSent.incrementAndGet();
	}
}
