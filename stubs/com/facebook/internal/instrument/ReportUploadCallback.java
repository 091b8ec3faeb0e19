// Stand-in for the Facebook SDK's instrument upload callback: once the Graph server answered (a body), the
// uploaded report files are deleted: kind 3 a crash-shield report, kind 4 a list of error reports.
package com.facebook.internal.instrument;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.errorreport.ErrorReportData;

import java.io.File;
import java.util.List;

public class ReportUploadCallback implements GraphRequest.Callback {
	private final Object reports;
	private final int kind;

	public ReportUploadCallback(Object reports, int kind) {
		this.reports = reports;
		this.kind = kind;
	}

	@Override
	public void onCompleted(GraphResponse response) {
		if (response == null || response.rawResponse == null) {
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
