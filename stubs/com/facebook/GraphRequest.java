// Stand-in for the Facebook SDK's GraphRequest: sends its path, parameters and method with its token to the
// Graph stand-in (GraphServer) and hands the response to its Callback.
package com.facebook;

import android.os.Bundle;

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
