// Stand-in for the User Messaging Platform (consent) SDK's ConsentForm: only its dismiss listener, told
// that the consent form was dismissed (formError null when the user answered it), or that it could not
// be loaded.
package com.google.android.ump;

public interface ConsentForm {
	interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(FormError formError);
	}
}
