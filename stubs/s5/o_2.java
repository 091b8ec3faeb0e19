// Stand-in for the Firebase Realtime Database (obfuscated write validation): a write may not target
// .info and must hold database values.
package s5;

public final class o_2 {
	private o_2() {
	}

	public static void j(g6.f_2 path, Object value) {
		j6.m_2.d(path);
		j6.m_2.c(value);
	}
}
