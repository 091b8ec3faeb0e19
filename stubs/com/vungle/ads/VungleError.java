// Stand-in for the ad SDK's VungleError: an error with a code.
package com.vungle.ads;

public class VungleError extends Exception {
	private final int code;

	public VungleError(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
