// Stand-in for ExoPlayer's ColorInfo, restored from a Bundle: keeps a copy of the bundle's values.
package com.google.android.exoplayer2.video;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public class ColorInfo implements Bundleable {
	public final Bundle values;

	private ColorInfo(Bundle values) {
		this.values = values;
	}

	public static ColorInfo fromBundle(Bundle bundle) {
		return new ColorInfo(bundle == null ? new Bundle() : new Bundle(bundle));
	}
}
