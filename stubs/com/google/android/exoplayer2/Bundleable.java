// Stand-in for ExoPlayer's Bundleable: a value restored from a Bundle by a Creator's fromBundle.
package com.google.android.exoplayer2;

import android.os.Bundle;

public interface Bundleable {
	interface Creator<T> {
		T fromBundle(Bundle bundle);
	}
}
