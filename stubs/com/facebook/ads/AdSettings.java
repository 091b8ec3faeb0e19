// Stand-in for the Facebook Audience Network SDK's ad settings: holds the data processing options it
// was given (country and state -1 when not given).
package com.facebook.ads;

public final class AdSettings {
	public static String[] dataProcessingOptions;
	public static int dataProcessingCountry = -1;
	public static int dataProcessingState = -1;

	private AdSettings() {
	}

	public static void setDataProcessingOptions(String[] options) {
		setDataProcessingOptions(options, -1, -1);
	}

	public static void setDataProcessingOptions(String[] options, int country, int state) {
		dataProcessingOptions = options;
		dataProcessingCountry = country;
		dataProcessingState = state;
	}
}
