// Stand-in for the consent SDK's internal "form failed to load" listener: passes the error on as a
// dismissal with error.
package com.google.android.gms.internal.consent_sdk;

import consent.ConsentFormError;
import consent.ConsentListener;

public final class zzbm {
	private final ConsentListener listener;

	public zzbm(ConsentListener listener) {
		this.listener = listener;
	}

	void zza(ConsentFormError error) {
		listener.onConsentFormDismissed(error);
	}
}
