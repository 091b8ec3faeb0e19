package com.google.android.datatransport.runtime.synchronization;

/**
 * The event store could not get its database in time; the cause is the failure that stopped it.
 */
public class SynchronizationException extends RuntimeException {
	public SynchronizationException(String message, Throwable cause) {
		super(message, cause);
	}
}
