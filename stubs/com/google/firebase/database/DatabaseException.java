// Stand-in for the Firebase Realtime Database (com.google.firebase.database.DatabaseException).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
	public DatabaseException(String message) {
		super(message);
	}
}
