// Stand-in for ExoPlayer's VideoSize, restored from a Bundle: keeps a copy of the bundle's values.
package com.google.android.exoplayer2.video;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public class VideoSize implements Bundleable {
	public final Bundle values;

	private VideoSize(Bundle values) {
		this.values = values;
	}

	public static VideoSize fromBundle(Bundle bundle) {
		return new VideoSize(bundle == null ? new Bundle() : new Bundle(bundle));
	}
}
