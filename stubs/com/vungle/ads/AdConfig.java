// Stand-in for the ad SDK's AdConfig: the per-ad settings (none are read here).
package com.vungle.ads;

public class AdConfig {
}
