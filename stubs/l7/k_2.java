// Stand-in for Firebase Remote Config (obfuscated get handler): active values c, defaults d, and the
// listeners a told (on executor b) of each active value read.
package l7;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.util.BiConsumer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class k_2 {
	public final Set<BiConsumer<String, g_2>> a = new HashSet<>();
	public final Executor b = command -> new Handler(Looper.getMainLooper()).post(command);
	public final ConfigCache c;
	public final ConfigCache d;

	public k_2(ConfigCache active, ConfigCache defaults) {
		this.c = active;
		this.d = defaults;
	}
}
