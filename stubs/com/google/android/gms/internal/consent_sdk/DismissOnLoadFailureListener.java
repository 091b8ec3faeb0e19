// Stand-in for the consent SDK's internal "form failed to load" listener: passes the error on as a
// dismissal with error.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class DismissOnLoadFailureListener {
	private final ConsentForm.OnConsentFormDismissedListener listener;

	public DismissOnLoadFailureListener(ConsentForm.OnConsentFormDismissedListener listener) {
		this.listener = listener;
	}

	void onConsentFormLoadFailure(FormError error) {
		listener.onConsentFormDismissed(error);
	}
}
