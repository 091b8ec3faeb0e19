// Stand-in for the Vungle SDK's privacy settings: holds the GDPR status and message version it was given.
package com.vungle.ads;

public final class VunglePrivacy {
	public static Boolean gdprStatus;
	public static String gdprMessageVersion;

	private VunglePrivacy() {
	}

	public static void setGDPRStatus(boolean optIn, String messageVersion) {
		gdprStatus = optIn;
		gdprMessageVersion = messageVersion;
	}
}
