// Stand-in for the Facebook SDK's AppEventsLoggerImpl: keeps every logged event (name and parameters) and
// the activated application ids.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

public final class AppEventsLoggerImpl {
	public static final class Event {
		public final String name;
		public final Bundle params;

		Event(String name, Bundle params) {
			this.name = name;
			this.params = params;
		}
	}

	/** App activation. */
	public static void activateApp(Application application, String applicationId) {
		FacebookSdk.sdkInitialize(application, applicationId);
		synchronized (activated) {
			activated.add(FacebookSdk.getApplicationId());
		}
	}

	public static final List<String> activated = new ArrayList<>();
	public static final List<Event> logged = new ArrayList<>();

	public AppEventsLoggerImpl(Context context) {
	}

	/** Logs an event with its parameters (null for none). */
	public void logEvent(Bundle params, String eventName) {
		synchronized (logged) {
			logged.add(new Event(eventName, params != null ? new Bundle(params) : null));
		}
	}
}
