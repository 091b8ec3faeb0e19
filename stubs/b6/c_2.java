// Stand-in for the Firebase Realtime Database (obfuscated DatabaseError).
package b6;

public final class c_2 {
	public final String message;

	public c_2(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "DatabaseError: " + message;
	}
}
