// Stand-in for an app-store billing manager. It holds the purchases it was handed and the failures it was
// told of; nothing in it pays: only a caller's own purchases list reaches processPurchases.
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {
	/** The engine link: the native handle AppStoreConnected is sent for. */
	public static class Bridge {
		public final long handle;

		public Bridge(long handle) {
			this.handle = handle;
		}
	}

	public final Bridge bridge;
	public final List<Object> purchases = new ArrayList<>();
	public final List<BillingResult> failures = new ArrayList<>();

	public BillingManager(Bridge bridge) {
		this.bridge = bridge;
	}

	public static void processPurchases(BillingManager manager, List<?> purchases) {
		if (purchases != null) {
			manager.purchases.addAll(purchases);
		}
	}

	public void handleFailure(BillingResult billingResult, List<?> purchases) {
		failures.add(billingResult);
	}
}
