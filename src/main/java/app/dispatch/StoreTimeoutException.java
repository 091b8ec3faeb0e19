package app.dispatch;

/**
 * The event store could not get its database in time; the cause is the failure that stopped it.
 */
public class StoreTimeoutException extends RuntimeException {
	public StoreTimeoutException(String message, Throwable cause) {
		super(message, cause);
	}
}
