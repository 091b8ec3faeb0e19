// Stand-in for Firebase Crashlytics' custom keys: the keys of a key map, handed to setCustomKeys.
package crashkeys;

import java.util.HashMap;
import java.util.Map;

import androidx.lifecycle.a0_2;

public final class CustomKeysData {
	public final Map<String, String> keys;

	public CustomKeysData(a0_2 keyMap) {
		keys = new HashMap<>(keyMap.a);
	}
}
