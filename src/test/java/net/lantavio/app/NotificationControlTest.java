/*
 * Checks the reminder path under Robolectric, from scheduling to posting. setUp launches
 * connectgameBase, whose creation is expected to register the reminder channel, and keeps the
 * shadow alarm and notification managers that the tests inspect. Each test schedules through the
 * static helper schedule and reads back the alarm's saved broadcast intent. Because no alarm fires
 * in the test, that intent is handed by hand to a new NotificationReceiver.
 * NotificationControl.mMainActivityClass is static state shared with the code under test, so the
 * test that clears it restores it in a finally block for later tests.
 */
package net.lantavio.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;

import net.lantavio.connectgame.connectgameBase;
import net.lantavio.wordgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystem;

// The notification channel, the engine's SetNotification / CancelNotification, and the receiver that
// the alarm's broadcast reaches.
@RunWith(RobolectricTestRunner.class)
public class NotificationControlTest {
	/**
	 * Both the channel lookup and the intent's channel extra are expected to carry this id.
	 */
	private static final String CHANNEL = "lantavio_notification_channel_1";
	private ActivityController<connectgameBase> controller;
	private connectgameBase activity;
	private ShadowAlarmManager alarms;
	private ShadowNotificationManager notifications;

	@Before
	public void setUp() {
		// setup() drives the activity through create, start and resume, so onCreate has run before
		// any test reads the channel or mMainActivityClass.
		controller = Robolectric.buildActivity(connectgameBase.class).setup();
		activity = controller.get();
		alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@After
	public void tearDown() {
		// Ends the lifecycle so each test's activity is torn down before the next setUp builds a
		// new one.
		controller.pause().stop().destroy();
	}

	private static int schedule(String id) {
		// The delay 90.5 is taken as seconds: the alarm test expects a trigger at now + 90500 ms.
		// The message goes in as UTF-8 bytes with a non-ASCII check mark, so the extra only
		// matches if it is decoded as UTF-8.
		return NotificationControl.SetNotification(id, 90.5, "Come back", "Your puzzle waits \u2713".getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void onCreateCreatesTheReminderChannel() {
		NotificationChannel channel = ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotificationChannel(CHANNEL);
		assertEquals("Reminders", channel.getName().toString());
		assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
		assertNotNull(channel.getSound());
		assertTrue(channel.shouldVibrate());
	}

	@Test
	public void setNotificationSchedulesTheBroadcastAndCancelRemovesIt() {
		assertEquals(connectgameBase.class, NotificationControl.mMainActivityClass);
		// Robolectric's clock does not move unless advanced, so this is the same time
		// SetNotification reads.
		long now = ShadowSystem.currentTimeMillis();
		// A return of 1 means the alarm was set, and 0 means nothing was scheduled.
		assertEquals(1, schedule("daily"));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(now + 90500, alarm.getTriggerAtMs());
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(NotificationReceiver.class.getName(), intent.getComponent().getClassName());
		// The notification id is the String hashCode of the name, so the same name always maps to
		// the same notification.
		assertEquals("daily".hashCode(), intent.getIntExtra(NotificationReceiver.NOTIFICATION_ID, 0));
		assertEquals("Come back", intent.getStringExtra(NotificationReceiver.NOTIFICATION_TITLE));
		assertEquals("Your puzzle waits \u2713", intent.getStringExtra(NotificationReceiver.NOTIFICATION_MESSAGE));
		assertEquals(connectgameBase.class.getName(), intent.getStringExtra(NotificationReceiver.NOTIFICATION_CLASS_NAME));
		assertEquals(CHANNEL, intent.getStringExtra(NotificationReceiver.NOTIFICATION_CHANNEL_ID));

		// Cancelling by the same name must remove the alarm that was set for it.
		assertEquals(1, NotificationControl.CancelNotification("daily"));
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		// Called before the start class has named its activity: nothing is scheduled.
		NotificationControl.mMainActivityClass = null;
		try {
			assertEquals(0, schedule("daily"));
			assertTrue(alarms.getScheduledAlarms().isEmpty());
		} finally {
			NotificationControl.mMainActivityClass = connectgameBase.class;
		}
	}

	@Test
	public void receiverPostsTheScheduledNotificationAndNothingWithoutAnExtra() {
		schedule("daily");
		// The alarm never fires here, so the broadcast intent is taken from the alarm's pending
		// intent.
		Intent intent = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
		new NotificationReceiver().onReceive(activity, intent);
		Notification posted = notifications.getNotification("daily".hashCode());
		assertEquals(CHANNEL, posted.getChannelId());
		assertEquals("Come back", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The message is expected in a big-text style, so it is read from EXTRA_BIG_TEXT rather
		// than the content text.
		assertEquals("Your puzzle waits \u2713", posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		assertEquals(R.drawable.ic_notification, posted.getSmallIcon().getResId());
		assertNotNull(posted.getLargeIcon());
		assertEquals(activity.getColor(R.color.notification_color), posted.color);
		assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
		// A tap must open an activity, namely the class held in the intent's class-name extra.
		assertTrue(shadowOf(posted.contentIntent).isActivityIntent());
		assertEquals(connectgameBase.class.getName(), tap.getComponent().getClassName());
		// A later notification of another id leaves this one's tap intent and id as they were.
		schedule("weekly");
		new NotificationReceiver().onReceive(activity, shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent());
		// The id extra is read by its literal key and must still hold the daily id after the
		// weekly notification is posted.
		assertEquals("daily".hashCode(), shadowOf(posted.contentIntent).getSavedIntent().getIntExtra("net.lantavio.notification.id", 0));

		// Without the title extra, the receiver is expected to post nothing.
		intent.removeExtra(NotificationReceiver.NOTIFICATION_TITLE);
		new NotificationReceiver().onReceive(activity, intent);
		// The two counted are the daily and weekly notifications, so the titleless intent added
		// none.
		assertEquals(2, notifications.size());
	}
}
