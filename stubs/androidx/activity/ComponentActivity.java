// Stand-in for androidx ComponentActivity: the keys its activity-result registry holds, and saveResultKeys,
// which saves them.
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public class ComponentActivity extends Activity {
	public final ArrayList<String> resultKeys = new ArrayList<>();

	public static Bundle saveResultKeys(ComponentActivity activity) {
		Bundle state = new Bundle();
		state.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(activity.resultKeys));
		return state;
	}
}
