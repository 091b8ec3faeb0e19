// Stand-in for Firebase Remote Config (obfuscated ConfigContainer builder).
package l7;

import org.json.JSONException;
import org.json.JSONObject;

public final class f_2 {
	public JSONObject a = new JSONObject();

	public g_2 a() throws JSONException {
		return new g_2(new JSONObject(a.toString()));
	}
}
