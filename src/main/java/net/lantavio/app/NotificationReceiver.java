/*
 * Turns a scheduled broadcast into a posted notification. onReceive reads the extras that
 * NotificationControl.SetNotification stored, CreateNotification builds a NotificationCompat
 * notification by setting builder fields directly, and the result is posted under the numeric ID.
 * Tapping it opens the named activity with the ID as an extra. A null input, unknown class or
 * failed build means nothing is posted.
 */
package net.lantavio.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

public class NotificationReceiver extends BroadcastReceiver {
	private static final String INTENT_ID_NAME = "net.lantavio.notification.id";
	/**
	 * These keys are the contract with SetNotification; both sides must use the same strings, or
	 * the extras read as null or 0.
	 */
	public static String NOTIFICATION_CHANNEL_ID = "notification-channel-id";
	public static String NOTIFICATION_ID = "notification-id";
	public static String NOTIFICATION_TITLE = "notification-title";
	public static String NOTIFICATION_MESSAGE = "notification-message";
	public static String NOTIFICATION_CLASS_NAME = "notification-class";

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing ID reads as 0 here and in the CreateNotification call, so both uses agree.
		final int notificationId = intent.getIntExtra(NOTIFICATION_ID, 0);
		final Notification notification = CreateNotification(
				intent.getStringExtra(NOTIFICATION_TITLE),
				intent.getStringExtra(NOTIFICATION_MESSAGE),
				intent.getStringExtra(NOTIFICATION_CLASS_NAME),
				intent.getStringExtra(NOTIFICATION_CHANNEL_ID),
				intent.getIntExtra(NOTIFICATION_ID, 0),
				context);

		if (notification != null) {
			final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if (notificationManager != null) {
				// Posting again with the same ID replaces the visible notification instead of
				// adding a second one.
				notificationManager.notify(notificationId, notification);
			}
		}
	}

	// invoked from BroadcastReceiver, must return quickly in any case
	@Nullable
	public Notification CreateNotification(String title, String message, String notificationClassName, String notificationChannelId, int notificationId, Context context) {
		// For example, an intent with no title extra yields null, and onReceive posts nothing.
		if (context == null || title == null || message == null || notificationClassName == null || notificationChannelId == null) return null;

		final String packageName = context.getPackageName();

		final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, notificationChannelId);

		// limitCharSequenceLength cuts overlong text to the builder's length limit; the title, big
		// text, content text and ticker all pass through it.
		notificationBuilder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);

		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.mBigText = NotificationCompat.Builder.limitCharSequenceLength(message);

		notificationBuilder.setStyle(bigTextStyle);
		notificationBuilder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(message);
		int smallIconId;
		try {
			// getIdentifier returns 0 rather than throwing when no drawable has this name, so a
			// missing small icon still reaches build() as icon 0.
			smallIconId = context.getResources().getIdentifier("ic_notification", "drawable", packageName);
			notificationBuilder.mNotification.icon = smallIconId;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		try {
			int largeIconId = context.getResources().getIdentifier("notification_icon_large", "drawable", packageName);
			// With no large-icon resource the ID is 0 and no bitmap results; the notification is
			// still built, only without a large icon.
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), largeIconId);
			notificationBuilder.setLargeIcon(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		notificationBuilder.mNotification.tickerText = NotificationCompat.Builder.limitCharSequenceLength(message);
		try {
			// Category, colorization and colour share one try: a missing colour resource makes
			// getColor throw after the category and colorized flags are set, so only the colour is
			// skipped.
			notificationBuilder.mCategory = Notification.CATEGORY_RECOMMENDATION;
			notificationBuilder.mColorized = true;
			notificationBuilder.mColorizedSet = true;
			int colorId = context.getResources().getIdentifier("notification_color", "color", context.getPackageName());
			notificationBuilder.mColor = context.getResources().getColor(colorId, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// From API 26 sound and vibration come from the channel instead of these defaults.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			notificationBuilder.mNotification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
		}

		final Class<?> activityClass;
		try {
			activityClass = Class.forName(notificationClassName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}

		final Intent resultIntent = new Intent(context, activityClass);
		resultIntent.putExtra(INTENT_ID_NAME, notificationId);

		final PendingIntent pending;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			// The notification ID is the request code, so each notification keeps its own ID extra
			// and tapping it delivers that ID.
			pending = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} else {
			pending = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		notificationBuilder.mContentIntent = pending;

		final Notification notification;
		try {
			notification = notificationBuilder.build();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		return notification;
	}
}
