// Stand-in for a value held until it is delivered: an ad SDK's pending load (the ad as value, its request
// as source, the store it goes to as target), or, as kind 2, a font request's typeface posted to its
// FontRequestCallback.
package delivery;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

public class PendingDelivery implements Runnable {
	public final Object value;
	public final Object source;
	public final Object target;

	public PendingDelivery(Object value, Object source, Object target) {
		this.value = value;
		this.source = source;
		this.target = target;
	}

	/** Kind 2 (from MultiRole.onTypefaceResult): the posted delivery of a result, the value to the FontRequestCallback target. */
	public int kind;

	public PendingDelivery(Object owner, Object callback, Object value, int kind) {
		this(value, owner, callback);
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 2)
			((FontRequestCallback) target).onTypefaceRetrieved(value);
	}
}
