// Stand-in for the Facebook SDK's app-events logger (com.facebook.appevents.l_2): a front for its
// implementation in field a.
package com.facebook.appevents;

import android.content.Context;

public final class l_2 {
	public final m_2 a;

	public l_2(Context context) {
		a = new m_2(context);
	}
}
