// Stand-in for a library's comparators: kind 9 orders error reports newest first (by time stamp).
package sorting;

import java.util.Comparator;

import errorreports.ErrorReportData;

public class Orderings implements Comparator<ErrorReportData> {
	public Orderings(int kind) {
	}

	@Override
	public int compare(ErrorReportData a, ErrorReportData b) {
		return Long.compare(b.timestamp, a.timestamp);
	}
}
