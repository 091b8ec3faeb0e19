// Stand-in for the consent SDK: told that a consent information update succeeded.
package consent;

public interface ConsentInfoListener {
	void onConsentInfoUpdateSuccess();
}
