// Stand-in for the Firebase Realtime Database (obfuscated MutableData): the data a transaction changes,
// held at the path b inside the holder a.
package b6;

public final class k_2 {
	public final m2.f_2 a;
	public final g6.f_2 b;

	public k_2(m2.f_2 holder, g6.f_2 path) {
		this.a = holder;
		this.b = path;
	}
}
