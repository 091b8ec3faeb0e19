// Stand-in for the Facebook SDK's feature list (com.facebook.internal.y_2).
package com.facebook.internal;

public enum y_2 {
	CrashReport,
	ErrorReport,
	AnrReport,
	CrashShield,
	ThreadCheck
}
