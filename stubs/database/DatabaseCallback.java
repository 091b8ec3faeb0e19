// Stand-in for the Firebase Realtime Database (its write completion listener): told when a write is
// acknowledged, with an error or null.
package database;

public interface DatabaseCallback {
	void onComplete(b6.c_2 error, b6.f_2 ref);
}
