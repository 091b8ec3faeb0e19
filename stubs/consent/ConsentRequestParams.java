// Stand-in for the consent SDK: the parameters of a consent information update.
package consent;

import consentrequest.ConsentRequestBuilder;

public final class ConsentRequestParams {
	public final boolean tagForUnderAgeOfConsent;

	public ConsentRequestParams(ConsentRequestBuilder builder) {
		tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
	}
}
