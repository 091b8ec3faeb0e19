// Stand-in for the Firebase Realtime Database (obfuscated EmptyNode): the node without data.
package o6;

public final class k_2 extends s_2 {
	public static final k_2 g = new k_2();

	private k_2() {
		super(null);
	}
}
