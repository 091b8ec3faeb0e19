// Stand-in for a Facebook SDK app-events settings listener (com.facebook.appevents.n_2): counts the
// settings loads it was told of.
package com.facebook.appevents;

public class n_2 implements Runnable {
	public volatile int loads;

	@Override
	public void run() {
		loads++;
	}
}
