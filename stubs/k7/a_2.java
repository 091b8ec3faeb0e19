// Stand-in for Firebase Remote Config (obfuscated FirebaseRemoteConfig): defaults f, the fetcher g, the
// getter h with the active values; a() activates the last fetched values.
package k7;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class a_2 {
	public final Context a;
	public final l7.ConfigCache f = new l7.ConfigCache();
	public final l7.j_2 g = new l7.j_2();
	public final l7.k_2 h;

	a_2(Context context) {
		this.a = context;
		this.h = new l7.k_2(new l7.ConfigCache(), f);
	}

	/** Makes the fetched values active; true when they were new. */
	public Task<Boolean> a() {
		l7.g_2 fetched = g.f.c();
		l7.g_2 active = h.c.c();
		if (fetched == null || fetched == active)
			return Tasks.forResult(false);
		h.c.e(fetched);
		return Tasks.forResult(true);
	}
}
