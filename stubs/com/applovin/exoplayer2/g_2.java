// Stand-in for the media player library's Bundleable: a value restored from a Bundle by a_2.fromBundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public interface g_2 {
	interface a_2<T> {
		T fromBundle(Bundle bundle);
	}
}
