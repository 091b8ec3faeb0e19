// Stand-in for the consent SDK's internal consent form loader: zzb loads the form and hands it to the
// loaded listener, or the error ConsentInformation.formLoadError to the failure listener.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class zzbn {
	private final ConsentInformation information;

	zzbn(ConsentInformation information) {
		this.information = information;
	}

	public void zzb(zzbl onLoaded, zzbm onFailed) {
		FormError error = ConsentInformation.formLoadError;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (error != null) {
				onFailed.zza(error);
			} else {
				onLoaded.zza(information);
			}
		});
	}
}
