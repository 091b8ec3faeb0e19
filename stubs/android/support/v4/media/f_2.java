// Stand-in for an ad SDK's pending load: the ad (d), its request (e) and the store it goes to (f).
package android.support.v4.media;

public class f_2 implements Runnable {
	public final Object d;
	public final Object e;
	public final Object f;

	public f_2(Object d, Object e, Object f) {
		this.d = d;
		this.e = e;
		this.f = f;
	}

	/** Kind 2 (from MultiRole.onTypefaceResult): the posted delivery of a result, value d to the ResultCallback f. */
	public int kind;

	public f_2(Object owner, Object callback, Object value, int kind) {
		this(value, owner, callback);
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 2)
			((callbacks.ResultCallback) f).onResult(d);
	}
}
