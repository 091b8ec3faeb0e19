// Stand-in for a Mintegral SDK class whose method b receives a hidden string by reflection: it keeps the
// string as it is and decodes nothing.
package com.mbridge.msdk.foundation.same.net;

public class Aa {
	public String kept;

	private void b(String value) {
		kept = value;
	}
}
