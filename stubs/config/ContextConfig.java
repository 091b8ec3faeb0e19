// Stand-in for a library configuration object: the source context it was built from.
package config;

import android.content.Context;

public class ContextConfig {
	public final Context source;

	public ContextConfig(Context source) {
		this.source = source;
	}
}
