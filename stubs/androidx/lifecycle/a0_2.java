// Stand-in for Firebase Crashlytics' custom keys builder (under an obfuscated name): a key map `a`
// of the given initial capacity.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public final class a0_2 {
	public final Map<String, String> a;

	public a0_2(int capacity) {
		a = new HashMap<>(capacity);
	}
}
