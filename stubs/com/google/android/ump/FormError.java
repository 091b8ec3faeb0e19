// Stand-in for the User Messaging Platform (consent) SDK's FormError: the error of a consent information update or of a consent form.
package com.google.android.ump;

public final class FormError {
	public final int errorCode;
	public final String message;

	public FormError(int errorCode, String message) {
		this.errorCode = errorCode;
		this.message = message;
	}
}
