// Stand-in for the Facebook SDK's instrument upload callback (com.facebook.c_2): once the Graph server
// answered (a body), the uploaded report files are deleted: kind 3 a crash-shield report, kind 4 a list of
// error reports.
package com.facebook;

import java.io.File;
import java.util.List;

import bridge.CrashLogParser;
import crashfiles.CrashFileUtils;
import errorreports.ErrorReportData;

public class c_2 implements d0_2 {
	private final Object reports;
	private final int kind;

	public c_2(Object reports, int kind) {
		this.reports = reports;
		this.kind = kind;
	}

	@Override
	public void onCompleted(k0_2 response) {
		if (response == null || response.b == null) {
			return;
		}
		if (kind == 3) {
			((CrashLogParser.Report) reports).file.delete();
		} else {
			File dir = CrashFileUtils.reportDir();
			for (Object report : (List<?>) reports) {
				if (dir != null) {
					new File(dir, ((ErrorReportData) report).filename).delete();
				}
			}
		}
	}
}
