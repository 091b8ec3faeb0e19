// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): records what it is
// told (events with their parameters, collection switch, user properties, user id) in recorder.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
	private static FirebaseAnalytics sInstance;
	private static Context sContext;

	public final Recorder recorder = new Recorder();

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (sInstance == null || sContext != app) {
			sInstance = new FirebaseAnalytics();
			sContext = app;
		}
		return sInstance;
	}

	public static final class Recorder {
		public final List<String> eventNames = new ArrayList<>();
		public final List<Bundle> eventParams = new ArrayList<>();
		public final Map<String, String> userProperties = new HashMap<>();
		public Boolean collectionEnabled;
		public String userId;

		/** Logs an event. */
		public synchronized void logEvent(String name, Bundle params) {
			eventNames.add(name);
			eventParams.add(new Bundle(params));
		}

		/** Switches collection. */
		public synchronized void setAnalyticsCollectionEnabled(Boolean enabled) {
			collectionEnabled = enabled;
		}

		/** Sets (or with null clears) a user property. */
		public synchronized void setUserProperty(String name, String value) {
			if (value == null)
				userProperties.remove(name);
			else
				userProperties.put(name, value);
		}

		/** Sets the user id (null clears it). */
		public synchronized void setUserId(String id) {
			userId = id;
		}
	}
}
