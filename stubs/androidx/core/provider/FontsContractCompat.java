// Stand-in for androidx FontsContractCompat's FontRequestCallback: told the typeface on success, a reason
// code on failure.
package androidx.core.provider;

public final class FontsContractCompat {
	private FontsContractCompat() {
	}

	public interface FontRequestCallback {
		void onTypefaceRetrieved(Object typeface);

		void onTypefaceRequestFailed(int reason);
	}
}
