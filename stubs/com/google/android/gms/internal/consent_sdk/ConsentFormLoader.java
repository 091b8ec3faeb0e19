// Stand-in for the consent SDK's internal consent form loader: loadConsentForm loads the form and hands
// it to the loaded listener, or the error ConsentInformation.formLoadError to the failure listener.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFormLoader {
	private final ConsentInformation information;

	ConsentFormLoader(ConsentInformation information) {
		this.information = information;
	}

	public void loadConsentForm(ShowFormOnLoadSuccessListener onLoaded, DismissOnLoadFailureListener onFailed) {
		FormError error = ConsentInformation.formLoadError;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (error != null) {
				onFailed.onConsentFormLoadFailure(error);
			} else {
				onLoaded.onConsentFormLoadSuccess(information);
			}
		});
	}
}
