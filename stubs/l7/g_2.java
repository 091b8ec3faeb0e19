// Stand-in for Firebase Remote Config (obfuscated ConfigContainer): a set of key/value pairs b.
package l7;

import org.json.JSONObject;

public final class g_2 {
	public final JSONObject b;

	g_2(JSONObject values) {
		this.b = values;
	}

	public static f_2 c() {
		return new f_2();
	}
}
