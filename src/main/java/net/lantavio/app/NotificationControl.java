/*
 * Schedules and cancels one-shot local notifications. SetNotification packs the title, decoded
 * message, activity class name and channel ID into a broadcast intent for NotificationReceiver and
 * arms a wake-up alarm with it. CancelNotification rebuilds a matching PendingIntent to cancel
 * that alarm. Both key a notification by its string ID and need sNotificationControl, which the
 * Activity constructor sets.
 */
package net.lantavio.app;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import at.ixrelix.murl.MurlActivityBase;
import at.ixrelix.murl.LifecycleListener;

import java.io.UnsupportedEncodingException;

public class NotificationControl implements LifecycleListener {
	public static Class<?> mMainActivityClass;
	public static NotificationControl sNotificationControl = null;
	private MurlActivityBase mActivity;
	private static String NOTIFICATION_CHANNEL_ID = "lantavio_notification_channel_1";

	public NotificationControl() {
	}

	public NotificationControl(Activity activity) {
		sNotificationControl = this;
		mActivity = (MurlActivityBase)activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		final NotificationManager notificationManager = (NotificationManager) this.mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Channels exist only from API 26; before that nothing is registered here and
		// NotificationReceiver falls back to sound and vibration defaults.
		if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// builds and configures the channel before registering it
			com.mbridge.msdk.foundation.webview.d_2.l();
			final NotificationChannel channel = NotificationChannelHelper.createChannel(NOTIFICATION_CHANNEL_ID);
			com.mbridge.msdk.foundation.webview.d_2.m(channel);
			com.mbridge.msdk.foundation.webview.d_2.z(channel);
			NotificationChannelHelper.applySettings(channel);
			notificationManager.createNotificationChannel(channel);
		}
	}

	@Override
	public void onStart() {}
	@Override
	public void onResume() {}
	@Override
	public void onPause() {}
	@Override
	public void onStop() {}
	@Override
	public void onDestroy() {}
	@Override
	public void onRestart() {}
	@Override
	public void onSaveInstanceState(Bundle outState) {}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	/**
	 * Appending the string ID keeps intents for different IDs unequal even when their hash codes
	 * collide, because PendingIntent matching compares the action but not the extras.
	 */
	private static final String ACTION_SHOW_NOTIFICATION = "net.lantavio.notification.show_";

	public static int CancelNotification(String notificationIdString) {
		if (sNotificationControl == null) return 0;
		Context context = sNotificationControl.mActivity;
		// Must be derived exactly as in SetNotification: the alarm is found by request code plus
		// an intent equal in action and component, so the extras can be left out.
		final int notificationId = notificationIdString.hashCode();
		final Intent notificationIntent = new Intent(context, NotificationReceiver.class);
		notificationIntent.setAction(ACTION_SHOW_NOTIFICATION + notificationIdString);

		final PendingIntent pending;
		// Apps targeting API 31 must state mutability, so FLAG_IMMUTABLE is added there; earlier
		// versions get FLAG_UPDATE_CURRENT alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pending = PendingIntent.getBroadcast(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} else {
			pending = PendingIntent.getBroadcast(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		if (pending != null) {
			final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			if (alarmManager != null) {
				// This only drops the pending alarm; a notification already shown stays.
				alarmManager.cancel(pending);
			}
			return 1;
		}
		return 0;
	}

	public static int SetNotification(String notificationIdString, double secondsFromNow, String title, byte[] message) {
		String messageString;
		try {
			messageString = new String(message, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return 0;
		}

		if (sNotificationControl == null || mMainActivityClass == null) return 0;
		Context context = sNotificationControl.mActivity;
		// Example: IDs a and b give request codes 97 and 98. Reusing an ID reuses its
		// PendingIntent, so its extras are replaced and set() replaces the earlier alarm.
		final int notificationId = notificationIdString.hashCode();
		final Intent notificationIntent = new Intent(context, NotificationReceiver.class);
		notificationIntent.setAction(ACTION_SHOW_NOTIFICATION + notificationIdString);
		notificationIntent.putExtra(NotificationReceiver.NOTIFICATION_ID, notificationId);
		notificationIntent.putExtra(NotificationReceiver.NOTIFICATION_TITLE, title);
		notificationIntent.putExtra(NotificationReceiver.NOTIFICATION_MESSAGE, messageString);
		notificationIntent.putExtra(NotificationReceiver.NOTIFICATION_CLASS_NAME, mMainActivityClass.getName());
		notificationIntent.putExtra(NotificationReceiver.NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID);

		final PendingIntent pending;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pending = PendingIntent.getBroadcast(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} else {
			pending = PendingIntent.getBroadcast(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Truncates toward zero: 1.5 seconds gives 1500 ms, 0.0004 gives 0. A zero or negative
		// delay sets a time in the past, and such an alarm fires at once.
		long futureInMillis = (long)(secondsFromNow * 1000);
		if (alarmManager != null) {
			// From API 19 set() is inexact, so delivery may come later than asked; with no
			// AlarmManager nothing is scheduled, yet 1 is still returned.
			alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + futureInMillis, pending);
		}
		return 1;
	}
}
