// Stand-in for the consent SDK: told that the consent form was dismissed (formError null when the
// user answered it), or that it could not be loaded.
package consent;

public interface ConsentListener {
	void onConsentFormDismissed(ConsentFormError formError);
}
