// Stand-in for Firebase Remote Config (its ConfigContainer): a set of key/value pairs configsJson, and its
// builder.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigContainer {
	public final JSONObject configsJson;

	ConfigContainer(JSONObject values) {
		this.configsJson = values;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {
		public JSONObject builderConfigsJson = new JSONObject();

		public ConfigContainer build() throws JSONException {
			return new ConfigContainer(new JSONObject(builderConfigsJson.toString()));
		}
	}
}
