// Stand-in for the AppLovin SDK's privacy settings: holds the user consent it was given.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
	public static Boolean hasUserConsent;

	private AppLovinPrivacySettings() {
	}

	public static void setHasUserConsent(boolean consent, Context context) {
		hasUserConsent = consent;
	}
}
