// Stand-in for the consent SDK: told that a consent information update failed.
package consent;

public interface ConsentStatusListener {
	void onConsentInfoUpdateFailure(ConsentFormError formError);
}
