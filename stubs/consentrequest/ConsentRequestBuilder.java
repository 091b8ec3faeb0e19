// Stand-in for the consent SDK: builder of ConsentRequestParams.
package consentrequest;

public final class ConsentRequestBuilder {
	public boolean tagForUnderAgeOfConsent;
}
