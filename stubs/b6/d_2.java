// Stand-in for the Firebase Realtime Database (obfuscated DatabaseException).
package b6;

public class d_2 extends RuntimeException {
	public d_2(String message) {
		super(message);
	}
}
