// Stand-in for the User Messaging Platform (consent) SDK's ConsentRequestParameters: the parameters of a
// consent information update, and their builder.
package com.google.android.ump;

public final class ConsentRequestParameters {
	public final boolean tagForUnderAgeOfConsent;

	public ConsentRequestParameters(Builder builder) {
		tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
	}

	public static final class Builder {
		public boolean tagForUnderAgeOfConsent;
	}
}
