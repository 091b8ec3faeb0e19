// Stand-in for androidx Fragment: the activity hosting it, null until attached.
package androidx.fragment.app;

import android.app.Activity;

public class Fragment {
	public Activity mHost;

	public final Activity getActivity() {
		return mHost;
	}
}
