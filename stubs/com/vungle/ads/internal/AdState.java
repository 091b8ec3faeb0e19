// Stand-in for the ad SDK's AdState: the states of an ad.
package com.vungle.ads.internal;

public enum AdState {
	NEW, READY, PLAYING, FINISHED, ERROR
}
