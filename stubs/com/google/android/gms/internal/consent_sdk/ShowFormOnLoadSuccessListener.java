// Stand-in for the consent SDK's internal "form loaded" listener: shows the form over the activity; the
// user answers it unless ConsentInformation.formDismissError is set, and the dismissal reaches the
// listener.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ShowFormOnLoadSuccessListener {
	private final Activity activity;
	private final ConsentForm.OnConsentFormDismissedListener listener;

	public ShowFormOnLoadSuccessListener(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	void onConsentFormLoadSuccess(ConsentInformation information) {
		FormError error = ConsentInformation.formDismissError;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (error == null) {
				information.formAnswered(activity);
			}
			listener.onConsentFormDismissed(error);
		});
	}
}
