// Stand-in for the Facebook SDK's GraphRequest: sends its path, parameters and method with its token to the
// Graph stand-in (GraphServer) and hands the response to its Callback. newPostRequest makes a POST request
// whose parameters are the JSON payload's top-level values as strings.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.Iterator;

public class GraphRequest {
	final AccessToken token;
	final String path;
	final Bundle parameters;
	final HttpMethod method;
	final Callback callback;

	public GraphRequest(AccessToken token, String path, Bundle parameters, HttpMethod method, Callback callback, int flags) {
		this.token = token;
		this.path = path;
		this.parameters = parameters != null ? parameters : new Bundle();
		this.method = method != null ? method : HttpMethod.GET;
		this.callback = callback;
	}

	public static GraphRequest newPostRequest(AccessToken token, String path, JSONObject payload, Callback callback) {
		Bundle parameters = new Bundle();
		if (payload != null) {
			for (Iterator<String> keys = payload.keys(); keys.hasNext(); ) {
				String key = keys.next();
				parameters.putString(key, String.valueOf(payload.opt(key)));
			}
		}
		return new GraphRequest(token, path, parameters, HttpMethod.POST, callback, 0);
	}

	/** Executes the request; the callback runs before this returns. */
	public void executeAsync() {
		GraphResponse response = GraphServer.serve(token, path, parameters, method);
		if (callback != null) callback.onCompleted(response);
	}

	/** Told the response of a request. */
	public interface Callback {
		void onCompleted(GraphResponse response);
	}
}
