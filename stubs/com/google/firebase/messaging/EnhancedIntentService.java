// Stand-in for Firebase Messaging (com.google.firebase.messaging.EnhancedIntentService): a service that
// handles intents as tasks; finishTask(intent) marks one handled and stops the service when none is left.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;

public abstract class EnhancedIntentService extends Service {
	private int running;
	private int lastStartId;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		synchronized (this) {
			running++;
			lastStartId = startId;
		}
		return START_NOT_STICKY;
	}

	public void finishTask(Intent intent) {
		synchronized (this) {
			running--;
			if (running == 0)
				stopSelfResult(lastStartId);
		}
	}
}
