package net.lantavio.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;

/**
 * Builds the channel local notifications are posted on (API 26+): a reminder channel of default
 * importance with the default notification sound and vibration.
 */
public class NotificationChannelHelper {
	static final String CHANNEL_NAME = "Reminders";
	static final long[] VIBRATION_PATTERN = {0, 250, 250, 250};

	public static NotificationChannel createChannel(String channelId) {
		return new NotificationChannel(channelId, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
	}

	public static void applySettings(NotificationChannel channel) {
		channel.setDescription("Game reminders");
		AudioAttributes attributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_NOTIFICATION)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes);
		channel.enableVibration(true);
		channel.setVibrationPattern(VIBRATION_PATTERN);
	}
}
