// Stand-in for the Firebase Realtime Database (com.google.firebase.database.DatabaseError).
package com.google.firebase.database;

public final class DatabaseError {
	public final String message;

	public DatabaseError(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "DatabaseError: " + message;
	}
}
