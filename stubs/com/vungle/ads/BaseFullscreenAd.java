// Stand-in for the ad SDK's BaseFullscreenAd: a BaseAd shown full screen.
package com.vungle.ads;

import android.content.Context;

public abstract class BaseFullscreenAd extends BaseAd {
	public BaseFullscreenAd(Context context, String placementId, AdConfig adConfig) {
		super(context, placementId, adConfig);
	}
}
