// Stand-in for an ad SDK's pending load: the ad (d), its request (e) and the store it goes to (f).
package android.support.v4.media;

public class f_2 {
	public final Object d;
	public final Object e;
	public final Object f;

	public f_2(Object d, Object e, Object f) {
		this.d = d;
		this.e = e;
		this.f = f;
	}
}
