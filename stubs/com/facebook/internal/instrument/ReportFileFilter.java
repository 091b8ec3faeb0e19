// Stand-in for the Facebook SDK's report file filters: kind 5 accepts crash-shield reports
// (shield_log_*.json), kind 6 error reports (error_log_*.json).
package com.facebook.internal.instrument;

import java.io.File;
import java.io.FilenameFilter;

public class ReportFileFilter implements FilenameFilter {
	private final int kind;

	public ReportFileFilter(int kind) {
		this.kind = kind;
	}

	@Override
	public boolean accept(File dir, String name) {
		String prefix = kind == 5 ? "shield_log_" : "error_log_";
		return name.startsWith(prefix) && name.endsWith(".json");
	}
}
