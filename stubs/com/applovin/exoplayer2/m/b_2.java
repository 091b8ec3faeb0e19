// Stand-in for a media player library value restored from a Bundle: keeps a copy of the bundle's values.
package com.applovin.exoplayer2.m;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public class b_2 implements g_2 {
	public final Bundle values;

	private b_2(Bundle values) {
		this.values = values;
	}

	public static b_2 b(Bundle bundle) {
		return new b_2(bundle == null ? new Bundle() : new Bundle(bundle));
	}
}
