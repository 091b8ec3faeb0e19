// Stand-in for the Facebook SDK's Graph request factory: a POST request whose parameters are the JSON
// payload's top-level values as strings.
package requests;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

import org.json.JSONObject;

import java.util.Iterator;

public final class GraphRequests {
	public static GraphRequest newPostRequest(AccessToken token, String path, JSONObject payload, GraphRequest.Callback callback) {
		Bundle parameters = new Bundle();
		if (payload != null) {
			for (Iterator<String> keys = payload.keys(); keys.hasNext(); ) {
				String key = keys.next();
				parameters.putString(key, String.valueOf(payload.opt(key)));
			}
		}
		return new GraphRequest(token, path, parameters, HttpMethod.POST, callback, 0);
	}
}
