// Stand-in for an ad SDK's load callback: told when a requested ad has loaded.
package adsource;

public interface AdLoadCallback {
	void onAdLoaded();
}
