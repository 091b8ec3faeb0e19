// Stand-in for the Facebook SDK's error report ordering: kind 9 orders error reports newest first (by time
// stamp).
package com.facebook.internal.instrument.errorreport;

import java.util.Comparator;

public class NewestFirstComparator implements Comparator<ErrorReportData> {
	public NewestFirstComparator(int kind) {
	}

	@Override
	public int compare(ErrorReportData a, ErrorReportData b) {
		return Long.compare(b.timestamp, a.timestamp);
	}
}
