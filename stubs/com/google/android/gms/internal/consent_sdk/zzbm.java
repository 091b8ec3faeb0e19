// Stand-in for the consent SDK's internal "form failed to load" listener: passes the error on as a
// dismissal with error.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class zzbm {
	private final ConsentForm.OnConsentFormDismissedListener listener;

	public zzbm(ConsentForm.OnConsentFormDismissedListener listener) {
		this.listener = listener;
	}

	void zza(FormError error) {
		listener.onConsentFormDismissed(error);
	}
}
