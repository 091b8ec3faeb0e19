// Stand-in for the Facebook SDK's ExceptionAnalyzer (the crash shield's reports): on or off, as set.
package com.facebook.internal.instrument;

public final class ExceptionAnalyzer {
	public static volatile boolean enabled;
}
