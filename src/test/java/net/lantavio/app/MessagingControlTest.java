/*
 * Checks which intents MessagingControl's SMS, mail and messenger entry points start, using
 * ShadowPackageManager to install packages, activities and telephony features per test.
 * addActivity() registers an activity whose filter takes an action plus a scheme or MIME type, so
 * each test controls what resolves. Because checkActivities(true) makes starting an unresolvable
 * intent throw, the returned 1 or 0 together with getNextStartedActivity() shows what was actually
 * started.
 */
package net.lantavio.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import net.lantavio.connectgame.connectgameBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

// The messaging entry points the engine calls, through the started app's MessagingControl plugin.
@RunWith(RobolectricTestRunner.class)
public class MessagingControlTest {
	private ActivityController<connectgameBase> controller;
	private connectgameBase activity;
	private ShadowPackageManager packages;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(connectgameBase.class).setup();
		activity = controller.get();
		packages = shadowOf(activity.getPackageManager());
		// Like a device: starting an intent that no activity takes throws.
		shadowOf(activity.getApplication()).checkActivities(true);
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	// Installs an activity of the package that takes the action on the given scheme or type.
	private void addActivity(String pkg, String action, String scheme, String type) throws Exception {
		// The component is named pkg.Target; CATEGORY_DEFAULT is added because implicit activity
		// starts carry that category and would not match the filter without it.
		ComponentName component = new ComponentName(pkg, pkg + ".Target");
		packages.addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		if (scheme != null) filter.addDataScheme(scheme);
		if (type != null) filter.addDataType(type);
		packages.addIntentFilterForActivity(component, filter);
	}

	@Test
	public void smsNeedsTelephonyAndAnSmsAppAndStartsTheFirstThatResolves() throws Exception {
		// With both telephony features off, an installed SMS app is not enough.
		packages.setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
		packages.setSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA, false);
		addActivity("org.example.sms", Intent.ACTION_SEND, "smsto", null);
		assertEquals(0, MessagingControl.CanSendMessage());

		// CDMA telephony alone is enough for SMS.
		packages.setSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA, true);
		assertEquals(1, MessagingControl.CanSendMessage());
		assertEquals(1, MessagingControl.DoSendMessage("Beat my score"));
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		// The message goes to smsto: with its text in the sms_body extra.
		assertEquals(Uri.parse("smsto:"), sent.getData());
		assertEquals("Beat my score", sent.getStringExtra("sms_body"));

		// Once an activity takes ACTION_VIEW on sms:, the next send starts the sms: intent instead
		// of the smsto: one.
		addActivity("org.example.sms", Intent.ACTION_VIEW, "sms", null);
		assertEquals(1, MessagingControl.DoSendMessage("Again"));
		assertEquals(Uri.parse("sms:"), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void smsWithoutAnyAppStartsNothing() {
		// Telephony without any SMS app gives 0 and starts nothing.
		packages.setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		assertEquals(0, MessagingControl.CanSendMessage());
		assertEquals(0, MessagingControl.DoSendMessage("Beat my score"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void mailStartsChooserWithRecipientsTextAndWrittenAttachment() throws Exception {
		// No activity is installed for the chooser, so resolution checks are turned off for this
		// test.
		shadowOf(activity.getApplication()).checkActivities(false);
		String[] to = {"friend@example.org"};
		String[] cc = {"other@example.org"};
		assertEquals(1, MessagingControl.DoSendMail("Score", "I won", new byte[] {1, 2, 3}, "score.bin", to, cc));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The mailto: data sits on the selector, not on the sent intent.
		assertEquals(Uri.parse("mailto:"), mail.getSelector().getData());
		assertArrayEquals(to, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(cc, mail.getStringArrayExtra(Intent.EXTRA_CC));
		assertEquals("Score", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// A non-empty attachment adds a newline to the body.
		assertEquals("I won\n", mail.getStringExtra(Intent.EXTRA_TEXT));
		File file = new File(mail.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).getPath());
		// The attachment is written under the app's external files dir with the given name.
		assertEquals(new File(activity.getExternalFilesDir(null), "score.bin"), file);
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
		// The same name again attaches the new bytes.
		assertEquals(1, MessagingControl.DoSendMail("Score", "I won", new byte[] {4, 5}, "score.bin", to, cc));
		shadowOf(activity).getNextStartedActivity();
		assertArrayEquals(new byte[] {4, 5}, Files.readAllBytes(file.toPath()));

		// An empty attachment leaves the body as it is and still attaches its empty file.
		assertEquals(1, MessagingControl.DoSendMail("Score", "I won", new byte[0], "empty.bin", to, cc));
		mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals("I won", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(0, new File(mail.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).getPath()).length());
	}

	@Test
	public void eachMessengerFollowsItsInstalledPackage() throws Exception {
		// Each row pairs the name used in Is<name>Available and Send<name>Message with the package
		// that has to be installed.
		String[][] apps = {{"FacebookMessenger", "com.facebook.orca"}, {"FacebookMessengerLite", "com.facebook.mlite"},
				{"Signal", "org.thoughtcrime.securesms"}, {"Snapchat", "com.snapchat.android"},
				{"Telegram", "org.telegram.messenger"}, {"WhatsApp", "com.whatsapp"}};
		for (String[] app : apps) {
			// The engine calls these static methods by name.
			assertEquals(app[0], 0, MessagingControl.class.getMethod("Is" + app[0] + "Available").invoke(null));
			assertEquals(app[0], 0, MessagingControl.class.getMethod("Send" + app[0] + "Message", String.class).invoke(null, "hi"));
			// Without the package both calls return 0 and nothing is started.
			assertNull(shadowOf(activity).getNextStartedActivity());

			PackageInfo info = new PackageInfo();
			info.packageName = app[1];
			// Installing the package plus an activity taking text/plain ACTION_SEND makes both
			// calls return 1.
			packages.installPackage(info);
			addActivity(app[1], Intent.ACTION_SEND, null, "text/plain");
			assertEquals(app[0], 1, MessagingControl.class.getMethod("Is" + app[0] + "Available").invoke(null));
			assertEquals(app[0], 1, MessagingControl.class.getMethod("Send" + app[0] + "Message", String.class).invoke(null, "hi " + app[0]));
			Intent sent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			// The intent targets the messenger's package, with the message as EXTRA_TEXT.
			assertEquals(app[1], sent.getPackage());
			assertEquals("text/plain", sent.getType());
			assertEquals("hi " + app[0], sent.getStringExtra(Intent.EXTRA_TEXT));
		}
	}
}
