// Stand-in for the consent SDK's internal precondition check made before a consent form is loaded;
// nothing is checked here.
package com.google.android.gms.internal.consent_sdk;

public final class ConsentPreconditions {
	private ConsentPreconditions() {
	}

	public static void check() {
	}
}
