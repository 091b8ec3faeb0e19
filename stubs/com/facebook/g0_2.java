// Stand-in for the Facebook SDK's Graph request (com.facebook.g0_2): sends its path, parameters and
// method with its token to the Graph stand-in (GraphServer) and hands the response to its callback.
package com.facebook;

import android.os.Bundle;

public class g0_2 {
	final AccessToken token;
	final String path;
	final Bundle parameters;
	final l0_2 method;
	final d0_2 callback;

	public g0_2(AccessToken token, String path, Bundle parameters, l0_2 method, d0_2 callback, int flags) {
		this.token = token;
		this.path = path;
		this.parameters = parameters != null ? parameters : new Bundle();
		this.method = method != null ? method : l0_2.GET;
		this.callback = callback;
	}

	/** Executes the request; the callback runs before this returns. */
	public void d() {
		k0_2 response = GraphServer.serve(token, path, parameters, method);
		if (callback != null) callback.onCompleted(response);
	}
}
