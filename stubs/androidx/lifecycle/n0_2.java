// Stand-in for androidx SavedStateHandle (named androidx.lifecycle.n0_2 by its callers): its values, saved as
// "keys" and "values" lists.
package androidx.lifecycle;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class n0_2 {
	public final Map<String, Object> values = new LinkedHashMap<>();

	public static Bundle a(n0_2 handle) {
		Bundle state = new Bundle();
		state.putStringArrayList("keys", new ArrayList<>(handle.values.keySet()));
		state.putSerializable("values", new ArrayList<>(handle.values.values()));
		return state;
	}
}
