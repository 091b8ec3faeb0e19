// Stand-in for androidx SavedStateRegistry: its SavedStateProvider, and its AutoRecreated interface, of which
// only the type is used.
package androidx.savedstate;

import android.os.Bundle;

public final class SavedStateRegistry {
	private SavedStateRegistry() {
	}

	public interface AutoRecreated {
	}

	public interface SavedStateProvider {
		Bundle saveState();
	}
}
