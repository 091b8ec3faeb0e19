// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseUser): a signed-in account.
package com.google.firebase.auth;

import java.util.List;

public abstract class FirebaseUser {
	/** Is anonymous. */
	public abstract boolean p();

	/** The app. */
	public abstract y4.j_2 r();

	/** The provider profiles. */
	public abstract List<? extends j5.o_2> l();
}
