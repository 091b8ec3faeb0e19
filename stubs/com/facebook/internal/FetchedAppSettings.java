// Stand-in for the Facebook SDK's FetchedAppSettings: an application's settings (MACARuleMatchingSetting:
// the event rules).
package com.facebook.internal;

public final class FetchedAppSettings {
	public final String MACARuleMatchingSetting;

	public FetchedAppSettings(String rules) {
		this.MACARuleMatchingSetting = rules;
	}
}
