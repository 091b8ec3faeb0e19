// Stand-in for the Facebook SDK's InstrumentUtility: the report folder (as set), reading a report
// file as JSON, and sending reports to the Graph stand-in as one POST to {app id}/instruments (nothing when
// there are none). The Graph stand-in keeps what it was sent.
package com.facebook.internal.instrument;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class InstrumentUtility {
	public static volatile File directory;

	public static File getInstrumentReportDir() {
		return directory;
	}

	public static JSONObject readFile(String name) {
		File dir = getInstrumentReportDir();
		if (dir == null) {
			return null;
		}
		try {
			return new JSONObject(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			return null;
		}
	}

	public static void sendReports(String key, JSONArray reports, GraphRequest.Callback callback) {
		if (reports.length() == 0) {
			return;
		}
		try {
			JSONObject payload = new JSONObject();
			payload.put(key, reports.toString());
			GraphRequest.newPostRequest(null, String.format("%s/instruments", FacebookSdk.getApplicationId()), payload, callback).executeAsync();
		} catch (JSONException e) {
			// not sent
		}
	}
}
