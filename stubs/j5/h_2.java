// Stand-in for Firebase Auth (obfuscated user-collision exception).
package j5;

public class h_2 extends Exception {
	public h_2(String message) {
		super(message);
	}
}
