// Stand-in for a library configuration object: the source context it was built from.
package checks;

import android.content.Context;

public class ContextChecker {
	public final Context source;

	public ContextChecker(Context source) {
		this.source = source;
	}
}
