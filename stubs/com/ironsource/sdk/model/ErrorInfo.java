// Stand-in for the ironSource SDK's ErrorInfo: an error message.
package com.ironsource.sdk.model;

public class ErrorInfo {
	private final String message;

	public ErrorInfo(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
