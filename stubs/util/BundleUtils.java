// Stand-in for a library Bundle helper: builds a Bundle of one string pair.
package util;

import android.os.Bundle;

public final class BundleUtils {
	private BundleUtils() {
	}

	public static Bundle bundleOf(String key, String value) {
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		return bundle;
	}
}
