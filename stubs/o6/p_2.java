// Stand-in for the Firebase Realtime Database (obfuscated LongNode): a whole-number node.
package o6;

public final class p_2 extends s_2 {
	public p_2(Long value, s_2 priority) {
		super(value);
	}
}
