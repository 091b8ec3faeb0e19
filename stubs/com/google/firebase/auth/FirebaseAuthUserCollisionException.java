// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuthUserCollisionException): the credential
// already belongs to another account.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends Exception {
	public FirebaseAuthUserCollisionException(String message) {
		super(message);
	}
}
