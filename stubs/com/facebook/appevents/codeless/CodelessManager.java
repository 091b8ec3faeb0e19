// Stand-in for the Facebook SDK's CodelessManager (codeless event tracking): on or off, as set.
package com.facebook.appevents.codeless;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CodelessManager {
	public static final AtomicBoolean isCodelessEnabled = new AtomicBoolean(false);
}
