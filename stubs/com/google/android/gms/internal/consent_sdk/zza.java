// Stand-in for the consent SDK's internal entry point: per application, its consent information (zzb)
// and its consent form loader (zzc).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class zza {
	private static zza sInstance;

	private final Context application;
	private final ConsentInformation information = new ConsentInformation();
	private final zzbn forms = new zzbn(information);

	private zza(Context application) {
		this.application = application;
	}

	public static synchronized zza zza(Context context) {
		Context application = context.getApplicationContext();
		if (sInstance == null || sInstance.application != application) {
			sInstance = new zza(application);
		}
		return sInstance;
	}

	public ConsentInformation zzb() {
		return information;
	}

	public zzbn zzc() {
		return forms;
	}
}
