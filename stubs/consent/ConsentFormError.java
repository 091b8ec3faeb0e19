// Stand-in for the consent SDK: the error of a consent information update or of a consent form.
package consent;

public final class ConsentFormError {
	public final int errorCode;
	public final String message;

	public ConsentFormError(int errorCode, String message) {
		this.errorCode = errorCode;
		this.message = message;
	}
}
