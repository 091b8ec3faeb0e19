// Stand-in for the consent SDK's internal preparation step before a form is loaded; nothing needs
// preparing here.
package com.google.android.gms.internal.consent_sdk;

public final class zzcr {
	private zzcr() {
	}

	public static void zza() {
	}
}
