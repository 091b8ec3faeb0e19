// Stand-in for the Facebook SDK's game-request recipient filter: which friends the dialog offers.
package requestfilter;

public enum GameRequestFilter {
	APP_NON_USERS
}
