// Stand-in for the Firebase Realtime Database (obfuscated DataSnapshot): the data at a location and the
// reference to it.
package b6;

public final class b_2 {
	/** The data, with its children in query order. */
	public final o6.m_2 a;
	/** The location. */
	public final f_2 b;

	public b_2(o6.m_2 data, f_2 ref) {
		this.a = data;
		this.b = ref;
	}

	@Override
	public String toString() {
		return "DataSnapshot { key = " + b.m() + ", value = " + a.c.getValue() + " }";
	}
}
