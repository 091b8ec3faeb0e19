// Stand-in for the Facebook SDK's app-events logger implementation (com.facebook.appevents.m_2): keeps
// every logged event (name and parameters) and the activated application ids.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.z_2;

import java.util.ArrayList;
import java.util.List;

public final class m_2 {
	public static final class Event {
		public final String name;
		public final Bundle params;

		Event(String name, Bundle params) {
			this.name = name;
			this.params = params;
		}
	}

	/** App activation. */
	public static final class Activation {
		public void e(Application application, String applicationId) {
			z_2.sdkInitialize(application, applicationId);
			synchronized (activated) {
				activated.add(z_2.b());
			}
		}
	}

	public static final Activation c = new Activation();
	public static final List<String> activated = new ArrayList<>();
	public static final List<Event> logged = new ArrayList<>();

	public m_2(Context context) {
	}

	/** Logs an event with its parameters (null for none). */
	public void d(Bundle params, String eventName) {
		synchronized (logged) {
			logged.add(new Event(eventName, params != null ? new Bundle(params) : null));
		}
	}
}
