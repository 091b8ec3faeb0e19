// Stand-in for the Facebook SDK's exception type (com.facebook.t_2): a runtime exception whose text is
// its message.
package com.facebook;

public class t_2 extends RuntimeException {
	public t_2(String message) {
		super(message);
	}

	@Override
	public String toString() {
		return getMessage();
	}
}
