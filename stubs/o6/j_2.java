// Stand-in for the Firebase Realtime Database (obfuscated DoubleNode): a number node.
package o6;

public final class j_2 extends s_2 {
	public j_2(Double value, s_2 priority) {
		super(value);
	}
}
