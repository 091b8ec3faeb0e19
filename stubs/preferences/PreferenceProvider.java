// Stand-in for preferences.PreferenceProvider (outside code): holds the activity whose preferences
// MurlPlatform reads and writes, and the kind it was built with.
package preferences;

import android.content.Context;

public class PreferenceProvider {
	public final Context activity;
	public final int kind;

	public PreferenceProvider(Context activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}
}
