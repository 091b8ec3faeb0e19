// Stand-in for the ad SDK's ErrorReason: the reasons of ad errors.
package com.vungle.ads.internal.protos;

public enum ErrorReason {
	INVALID_PLACEMENT_ID
}
