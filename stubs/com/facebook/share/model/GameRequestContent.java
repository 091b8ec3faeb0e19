// Stand-in for the Facebook SDK's GameRequestContent: what the game-request dialog shows (message, title
// and recipient filter), built by its Builder.
package com.facebook.share.model;

public final class GameRequestContent {
	public final String message;
	public final String title;
	public final Filters filters;

	public GameRequestContent(Builder builder) {
		this.message = builder.message;
		this.title = builder.title;
		this.filters = builder.filters;
	}

	public static final class Builder {
		public String message;
		public String title;
		public Filters filters;
	}

	/** Which friends the dialog offers. */
	public enum Filters {
		APP_NON_USERS
	}
}
