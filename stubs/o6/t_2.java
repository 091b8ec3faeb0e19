// Stand-in for the Firebase Realtime Database (obfuscated PathIndex): orders children by the value at a
// child path.
package o6;

public final class t_2 {
	public final g6.f_2 path;

	public t_2(g6.f_2 path) {
		this.path = path;
	}
}
