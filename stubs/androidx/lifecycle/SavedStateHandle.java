// Stand-in for androidx SavedStateHandle: its values, saved as "keys" and "values" lists.
package androidx.lifecycle;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateHandle {
	public final Map<String, Object> values = new LinkedHashMap<>();

	public static Bundle saveState(SavedStateHandle handle) {
		Bundle state = new Bundle();
		state.putStringArrayList("keys", new ArrayList<>(handle.values.keySet()));
		state.putSerializable("values", new ArrayList<>(handle.values.values()));
		return state;
	}
}
