// Stand-in for the Facebook SDK's game-request content (com.facebook.share.model.GameRequestContent):
// what the game-request dialog shows.
package com.facebook.share.model;

import gamerequest.GameRequestBuilder;
import requestfilter.GameRequestFilter;

public final class GameRequestContent {
	public final String message;
	public final String title;
	public final GameRequestFilter filters;

	public GameRequestContent(GameRequestBuilder builder) {
		this.message = builder.message;
		this.title = builder.title;
		this.filters = builder.filters;
	}
}
