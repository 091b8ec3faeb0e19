// Stand-in for the Firebase Realtime Database (obfuscated node utilities): a node from plain data.
package y4;

import o6.s_2;

public final class b_2 {
	private b_2() {
	}

	public static s_2 a(Object value, s_2 priority) {
		return new s_2(value);
	}
}
