// Stand-in for the Firebase Realtime Database (obfuscated snapshot holder): the node a transaction edits.
package m2;

public final class f_2 {
	public o6.s_2 d;

	public f_2(o6.s_2 node) {
		this.d = node;
	}
}
