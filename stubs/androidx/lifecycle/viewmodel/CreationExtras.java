// Stand-in for androidx CreationExtras: the extras by key. A Key is compared by identity.
package androidx.lifecycle.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
	public final Map<Key, Object> map = new LinkedHashMap<>();

	public interface Key {
	}
}
