// Stand-in for another media player library value restored from a Bundle: keeps a copy of the bundle's values.
package com.applovin.exoplayer2.m;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public class o_2 implements g_2 {
	public final Bundle values;

	private o_2(Bundle values) {
		this.values = values;
	}

	public static o_2 b(Bundle bundle) {
		return new o_2(bundle == null ? new Bundle() : new Bundle(bundle));
	}
}
