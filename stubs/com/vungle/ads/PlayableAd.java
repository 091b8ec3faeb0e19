// Stand-in for the ad SDK's PlayableAd: an ad that can be played.
package com.vungle.ads;

import android.content.Context;

public interface PlayableAd {
	void play(Context context);
}
