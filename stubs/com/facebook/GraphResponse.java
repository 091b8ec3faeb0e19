// Stand-in for the Facebook SDK's GraphResponse: the raw JSON body, null when the request failed.
package com.facebook;

public final class GraphResponse {
	/** Raw response body. */
	public final String rawResponse;

	public GraphResponse(String body) {
		this.rawResponse = body;
	}
}
