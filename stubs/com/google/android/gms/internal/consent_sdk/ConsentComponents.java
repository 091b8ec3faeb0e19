// Stand-in for the consent SDK's internal entry point: per application, its consent information and its
// consent form loader.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class ConsentComponents {
	private static ConsentComponents sInstance;

	private final Context application;
	private final ConsentInformation information = new ConsentInformation();
	private final ConsentFormLoader forms = new ConsentFormLoader(information);

	private ConsentComponents(Context application) {
		this.application = application;
	}

	public static synchronized ConsentComponents get(Context context) {
		Context application = context.getApplicationContext();
		if (sInstance == null || sInstance.application != application) {
			sInstance = new ConsentComponents(application);
		}
		return sInstance;
	}

	public ConsentInformation getConsentInformation() {
		return information;
	}

	public ConsentFormLoader getConsentFormLoader() {
		return forms;
	}
}
