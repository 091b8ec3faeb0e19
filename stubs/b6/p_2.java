// Stand-in for the Firebase Realtime Database (obfuscated Transaction.Result): whether to commit, and the
// new data.
package b6;

public final class p_2 {
	public final boolean a;
	public final o6.s_2 b;

	public p_2(boolean success, o6.s_2 node) {
		this.a = success;
		this.b = node;
	}
}
