// Stand-in for a gson exception class: a JsonParseException (served gson) with a message.
package com.google.gson;

public class r_2 extends JsonParseException {
	public r_2(String message) {
		super(message);
	}
}
