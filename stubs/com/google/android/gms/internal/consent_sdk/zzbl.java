// Stand-in for the consent SDK's internal "form loaded" listener: shows the form over the activity; the
// user answers it unless ConsentInformation.formDismissError is set, and the dismissal reaches the
// listener.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentFormError;
import consent.ConsentInformation;
import consent.ConsentListener;

public final class zzbl {
	private final Activity activity;
	private final ConsentListener listener;

	public zzbl(Activity activity, ConsentListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	void zza(ConsentInformation information) {
		ConsentFormError error = ConsentInformation.formDismissError;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (error == null) {
				information.formAnswered(activity);
			}
			listener.onConsentFormDismissed(error);
		});
	}
}
