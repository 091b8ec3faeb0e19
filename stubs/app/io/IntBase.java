// Stand-in for a base holding one int (app.io.IntBase).
package app.io;

public class IntBase {
	public final int value;

	public IntBase(int value) {
		this.value = value;
	}
}
