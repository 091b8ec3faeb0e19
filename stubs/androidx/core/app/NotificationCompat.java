// Stand-in for androidx.core's NotificationCompat: its Builder holds the content, style, large icon,
// category, colour and content intent, and the Notification whose icon, ticker and defaults its callers
// fill; build() turns them into an android.app.Notification on the channel. BigTextStyle is the big text a
// notification shows when expanded.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public class NotificationCompat {
	public static class BigTextStyle {
		public CharSequence mBigText;
	}

	public static class Builder {
		private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

		private final Context context;
		private final String channelId;
		private BigTextStyle style;
		private Bitmap largeIcon;
		public final Notification mNotification = new Notification();
		public CharSequence mContentTitle;
		public CharSequence mContentText;
		public String mCategory;
		public int mColor;
		public boolean mColorized;
		public boolean mColorizedSet;
		public PendingIntent mContentIntent;

		public Builder(Context context, String channelId) {
			this.context = context;
			this.channelId = channelId;
			mNotification.when = System.currentTimeMillis();
		}

		/** Cuts text down to the length a notification keeps. */
		public static CharSequence limitCharSequenceLength(CharSequence text) {
			if (text == null || text.length() <= MAX_CHARSEQUENCE_LENGTH) return text;
			return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
		}

		public Builder setStyle(BigTextStyle style) {
			this.style = style;
			return this;
		}

		public Builder setLargeIcon(Bitmap largeIcon) {
			this.largeIcon = largeIcon;
			return this;
		}

		public Notification build() {
			Notification.Builder builder = new Notification.Builder(context, channelId)
					.setWhen(mNotification.when)
					.setSmallIcon(mNotification.icon)
					.setTicker(mNotification.tickerText)
					.setDefaults(mNotification.defaults)
					.setContentTitle(mContentTitle)
					.setContentText(mContentText)
					.setCategory(mCategory)
					.setColor(mColor)
					.setContentIntent(mContentIntent);
			if (mColorizedSet) builder.setColorized(mColorized);
			if (largeIcon != null) builder.setLargeIcon(Icon.createWithBitmap(largeIcon));
			if (style != null) builder.setStyle(new Notification.BigTextStyle().bigText(style.mBigText));
			Notification built = builder.build();
			built.flags |= mNotification.flags;
			return built;
		}
	}
}
