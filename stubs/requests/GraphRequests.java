// Stand-in for the Facebook SDK's Graph request factory: a POST request whose parameters are the JSON
// payload's top-level values as strings.
package requests;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.d0_2;
import com.facebook.g0_2;
import com.facebook.l0_2;

import org.json.JSONObject;

import java.util.Iterator;

public final class GraphRequests {
	public static g0_2 newPostRequest(AccessToken token, String path, JSONObject payload, d0_2 callback) {
		Bundle parameters = new Bundle();
		if (payload != null) {
			for (Iterator<String> keys = payload.keys(); keys.hasNext(); ) {
				String key = keys.next();
				parameters.putString(key, String.valueOf(payload.opt(key)));
			}
		}
		return new g0_2(token, path, parameters, l0_2.POST, callback, 0);
	}
}
