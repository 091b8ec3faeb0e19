// Stand-in for the Facebook SDK's ANR feature: whether it started, and how often existing ANR reports were
// sent.
package anr;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class AnrHandler {
	public static final AtomicBoolean started = new AtomicBoolean(false);
	public static final AtomicInteger existingReportsSent = new AtomicInteger();

	public static void reportExisting() {
		existingReportsSent.incrementAndGet();
	}
}
