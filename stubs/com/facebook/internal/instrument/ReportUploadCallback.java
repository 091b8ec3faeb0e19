// Stand-in for the Facebook SDK's instrument upload callback: once the Graph server answered (a body), the
// uploaded report files are deleted: kind 3 a crash-shield report, kind 4 a list of error reports.
package com.facebook.internal.instrument;

import com.facebook.d0_2;
import com.facebook.k0_2;
import com.facebook.internal.instrument.errorreport.ErrorReportData;

import java.io.File;
import java.util.List;

public class ReportUploadCallback implements d0_2 {
	private final Object reports;
	private final int kind;

	public ReportUploadCallback(Object reports, int kind) {
		this.reports = reports;
		this.kind = kind;
	}

	@Override
	public void onCompleted(k0_2 response) {
		if (response == null || response.b == null) {
			return;
		}
		if (kind == 3) {
			((InstrumentData) reports).file.delete();
		} else {
			File dir = InstrumentUtility.getInstrumentReportDir();
			for (Object report : (List<?>) reports) {
				if (dir != null) {
					new File(dir, ((ErrorReportData) report).filename).delete();
				}
			}
		}
	}
}
