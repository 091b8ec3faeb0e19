// Stand-in for Firebase Remote Config (obfuscated fetch-throttled exception).
package k7;

public class d_2 extends Exception {
	public d_2(String message) {
		super(message);
	}
}
