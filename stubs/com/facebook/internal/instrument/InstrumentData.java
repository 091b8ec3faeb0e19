// Stand-in for the Facebook SDK's InstrumentData, read by InstrumentData.Builder.load: a report file holds a
// JSON object; it is valid when it has a non-empty "callstack".
package com.facebook.internal.instrument;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class InstrumentData {
	public final File file;
	private final JSONObject json;

	InstrumentData(File file, JSONObject json) {
		this.file = file;
		this.json = json;
	}

	public boolean isValid() {
		return json != null && !json.optString("callstack").isEmpty();
	}

	@Override
	public String toString() {
		return json == null ? null : json.toString();
	}

	public static final class Builder {
		private Builder() {
		}

		public static InstrumentData load(File file) {
			JSONObject json = null;
			try {
				json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			} catch (IOException | JSONException e) {
				// unreadable: the report is not valid
			}
			return new InstrumentData(file, json);
		}
	}
}
