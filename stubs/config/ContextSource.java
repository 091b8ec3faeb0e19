// Stand-in for an androidx.appcompat class, as BaseViewUtils.buildConfig uses it: holds the context that
// becomes the config's source (getContext).
package config;

import android.content.Context;

public class ContextSource {
	private final Context context;

	public ContextSource(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
