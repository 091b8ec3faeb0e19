// Stand-in for androidx ContextCompat (compat.ContextHelper): starts an activity with options.
package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ContextHelper {
	private ContextHelper() {
	}

	public static void startActivity(Context context, Intent intent, Bundle options) {
		context.startActivity(intent, options);
	}
}
