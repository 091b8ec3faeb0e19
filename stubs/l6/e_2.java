// Stand-in for the Firebase Realtime Database (obfuscated QueryParams): limit a (from the end when b is
// 1), start value c, end value e, order g (by key when null). Copied before each change.
package l6;

public final class e_2 {
	public Integer a;
	public int b;
	public o6.s_2 c;
	public String d;
	public o6.s_2 e;
	public String f;
	public o6.t_2 g;

	/** A copy. */
	public e_2 a() {
		e_2 copy = new e_2();
		copy.a = a;
		copy.b = b;
		copy.c = c;
		copy.d = d;
		copy.e = e;
		copy.f = f;
		copy.g = g;
		return copy;
	}

	/** Has an end value. */
	public boolean c() {
		return e != null;
	}

	/** Has a limit. */
	public boolean d() {
		return a != null;
	}

	/** Has a start value. */
	public boolean e() {
		return c != null;
	}

	/** A limit must be positive. */
	public boolean f() {
		return a == null || a > 0;
	}
}
