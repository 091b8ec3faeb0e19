// Stand-in for the Facebook SDK's game-request content builder: message, title and recipient filter.
package gamerequest;

import requestfilter.GameRequestFilter;

public final class GameRequestBuilder {
	public String message;
	public String title;
	public GameRequestFilter filters;
}
