// Stand-in for the Facebook SDK's ErrorReportData: file name, time stamp and message; its text is its JSON.
package com.facebook.internal.instrument.errorreport;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReportData {
	public String filename;
	public Long timestamp;
	public String errorMessage;

	@Override
	public String toString() {
		try {
			return new JSONObject().put("timestamp", timestamp).put("error_message", errorMessage).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}
}
