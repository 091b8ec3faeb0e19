// Stand-in for an androidx.appcompat class: holds the context BaseViewUtils.buildConfig reads through b().
package androidx.appcompat.app;

import android.content.Context;

public class g_2 {
	private final Context context;

	public g_2(Context context) {
		this.context = context;
	}

	public Context b() {
		return context;
	}
}
