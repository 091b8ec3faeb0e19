// Stand-in for the transport library's event priority, stored as its ordinal.
package com.google.android.datatransport;

public enum Priority {
	DEFAULT,
	VERY_LOW,
	HIGHEST
}
