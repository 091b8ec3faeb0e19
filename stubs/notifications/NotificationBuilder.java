// Stand-in for notifications.NotificationBuilder (an obfuscated notification-compat builder): holds the
// content, style, large icon, category, colour and content intent, and the Notification whose icon, ticker
// and defaults its callers fill; build() turns them into an android.app.Notification on the channel.
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public class NotificationBuilder {
	private static final int MAX_TEXT_LENGTH = 5 * 1024;

	private final Context context;
	private final String channelId;
	private ExpandedTextStyle style;
	private Bitmap largeIcon;
	public final Notification notification = new Notification();
	public CharSequence contentTitle;
	public CharSequence contentText;
	public String category;
	public int color;
	public boolean colorized;
	public boolean colorizedSet;
	public PendingIntent contentIntent;

	public NotificationBuilder(Context context, String channelId) {
		this.context = context;
		this.channelId = channelId;
		notification.when = System.currentTimeMillis();
	}

	/** Cuts text down to the length a notification keeps. */
	public static CharSequence prepareText(CharSequence text) {
		if (text == null || text.length() <= MAX_TEXT_LENGTH) return text;
		return text.subSequence(0, MAX_TEXT_LENGTH);
	}

	public NotificationBuilder setStyle(ExpandedTextStyle style) {
		this.style = style;
		return this;
	}

	public NotificationBuilder setLargeIcon(Bitmap largeIcon) {
		this.largeIcon = largeIcon;
		return this;
	}

	public Notification build() {
		Notification.Builder builder = new Notification.Builder(context, channelId)
				.setWhen(notification.when)
				.setSmallIcon(notification.icon)
				.setTicker(notification.tickerText)
				.setDefaults(notification.defaults)
				.setContentTitle(contentTitle)
				.setContentText(contentText)
				.setCategory(category)
				.setColor(color)
				.setContentIntent(contentIntent);
		if (colorizedSet) builder.setColorized(colorized);
		if (largeIcon != null) builder.setLargeIcon(Icon.createWithBitmap(largeIcon));
		if (style != null) builder.setStyle(new Notification.BigTextStyle().bigText(style.text));
		Notification built = builder.build();
		built.flags |= notification.flags;
		return built;
	}
}
