// Stand-in for the Mintegral SDK's density tool: dp to pixels with the context's display density.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;

public class DensityUtils {
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
