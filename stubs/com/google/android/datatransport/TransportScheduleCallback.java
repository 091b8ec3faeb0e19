// Stand-in for the transport library's TransportScheduleCallback: told of a failure to schedule, if any.
package com.google.android.datatransport;

public interface TransportScheduleCallback {
	void onSchedule(Exception error);
}
