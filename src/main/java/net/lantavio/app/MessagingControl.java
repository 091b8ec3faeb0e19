/*
 * Provides static, int-returning helpers that hand text, SMS and e-mail to other apps through
 * Android intents, with 1 for success and 0 for failure. Every helper first reads the static
 * sMessagingControl, which only the Activity constructor sets, and returns 0 while it is null.
 * CanSendMessage probes the same three SMS intents that DoSendMessage launches, in the same order,
 * but also requires a telephony feature. Of the lifecycle callbacks, only onCreate does any work.
 */
package net.lantavio.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import at.ixrelix.murl.MurlActivityBase;
import at.ixrelix.murl.LifecycleListener;

import util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MessagingControl implements LifecycleListener {
	/**
	 * Set by the Activity constructor and read by every static helper; a later Activity instance
	 * replaces an earlier one, and the no-argument constructor leaves it untouched.
	 */
	public static MessagingControl sMessagingControl = null;
	private MurlActivityBase mActivity;

	public MessagingControl() {
	}

	public MessagingControl(Activity activity) {
		sMessagingControl = this;
		mActivity = (MurlActivityBase)activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// From API 24 this replaces the process's VM policy with one that detects nothing. Without
		// it, apps targeting API 24 or higher throw FileUriExposedException when DoSendMail hands
		// its file: URI to another app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder.build());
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
	 * Returns 1 when the device reports a telephony or CDMA feature and at least one of three SMS
	 * intents resolves to an activity, otherwise 0. A device reporting neither feature returns 0
	 * before any intent is built.
	 */
	public static int CanSendMessage() {
		if (sMessagingControl == null) return 0;
		int result = 0;
		PackageManager packageManager = sMessagingControl.mActivity.getPackageManager();
		// Only the absence of both features returns early; either one alone lets the probes run.
		if (!packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) &&
				!packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA)) return 0;

		final Intent onlySmsIntent = new Intent(Intent.ACTION_VIEW);
		onlySmsIntent.setData(Uri.parse("sms:"));
		if (onlySmsIntent.resolveActivity(packageManager) != null) {
			result = 1;
		} else {
			// Built only when nothing handles ACTION_VIEW on sms:; each later probe runs only
			// after every earlier one has failed.
			final Intent smsIntentWithDefaultContact = new Intent(Intent.ACTION_SEND);
			smsIntentWithDefaultContact.setData(Uri.parse("smsto:"));
			if (smsIntentWithDefaultContact.resolveActivity(packageManager) != null) {
				result = 1;
			} else {
				final Intent qMessagingIntent = new Intent(Intent.ACTION_VIEW);
				qMessagingIntent.setType("vnd.android-dir/mms-sms");
				if (qMessagingIntent.resolveActivity(packageManager) != null) {
					result = 1;
				}
			}
		}
		return result;
	}

	/**
	 * Writes the attachment bytes to attachmentName in the app's external files directory,
	 * attaches that file to an ACTION_SEND mail intent and shows a chooser titled Send eMail.
	 * Returns 1 once the chooser starts, and 0 if writing, closing or starting fails.
	 */
	public static int DoSendMail(String subject, String message, byte[] attachment, String attachmentName, String[] recipients, String[] copies) {
		if (sMessagingControl == null) return 0;
		Intent mailSelector = new Intent(Intent.ACTION_SENDTO);
		mailSelector.setData(Uri.parse("mailto:"));
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The mailto: selector lets only apps handling ACTION_SENDTO on mailto: resolve the
		// intent, while the outer ACTION_SEND carries the recipients, subject, text and stream.
		intent.setSelector(mailSelector);
		intent.putExtra(Intent.EXTRA_EMAIL, recipients);
		intent.putExtra(Intent.EXTRA_CC, copies);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// The body gets a trailing newline only when there is at least one attachment byte; a null
		// attachment throws NullPointerException here.
		if (attachment.length > 0) {
			message = StringUtils.concat(message, "\n");
		}
		intent.putExtra(Intent.EXTRA_TEXT, message);
		OutputStream outputStream = null;
		Context context = sMessagingControl.mActivity;
		// getExternalFilesDir returns null when shared storage is unavailable, and the file name
		// is then taken as a path relative to the process's working directory.
		File path = context.getExternalFilesDir(null);
		File file = new File(path, attachmentName);
		// The bytes are written on every call, replacing a file of the same name from an earlier
		// call. An empty array writes a zero-byte file, and that file is still attached.
		try {
			// A failed write sends nothing and returns 0.
			outputStream = new FileOutputStream(file);
			outputStream.write(attachment, 0, attachment.length);
		} catch (IOException e) {
			return 0;
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				// A failed close also returns 0 even though every byte was written, so no chooser
				// opens.
				return 0;
			}
		}
		if (file.exists()) {
			Uri uri = Uri.fromFile(file);
			intent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		try {
			// A return of 1 means only that the chooser opened; whether the user actually sends
			// the mail is not reported.
			context.startActivity(Intent.createChooser(intent, "Send eMail"));
			return 1;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Starts the first of three SMS intents that resolves, with the text in the sms_body extra,
	 * and returns 1, or returns 0 when none resolves. Unlike CanSendMessage it skips the telephony
	 * check, and an exception from startActivity reaches the caller.
	 */
	public static int DoSendMessage(String message) {
		if (sMessagingControl == null) return 0;
		PackageManager packageManager = sMessagingControl.mActivity.getPackageManager();

		final Intent onlySmsIntent = new Intent(Intent.ACTION_VIEW);
		onlySmsIntent.setData(Uri.parse("sms:"));
		if (onlySmsIntent.resolveActivity(packageManager) != null) {
			onlySmsIntent.putExtra("sms_body", message);
			sMessagingControl.mActivity.startActivity(onlySmsIntent);
			return 1;
		}
		final Intent smsIntentWithDefaultContact = new Intent(Intent.ACTION_SEND);
		smsIntentWithDefaultContact.setData(Uri.parse("smsto:"));
		if (smsIntentWithDefaultContact.resolveActivity(packageManager) != null) {
			smsIntentWithDefaultContact.putExtra("sms_body", message);
			sMessagingControl.mActivity.startActivity(smsIntentWithDefaultContact);
			return 1;
		}
		final Intent qMessagingIntent = new Intent(Intent.ACTION_VIEW);
		qMessagingIntent.setType("vnd.android-dir/mms-sms");
		if (qMessagingIntent.resolveActivity(packageManager) != null) {
			qMessagingIntent.putExtra("sms_body", message);
			sMessagingControl.mActivity.startActivity(qMessagingIntent);
			return 1;
		}
		return 0;
	}

	/**
	 * getPackageInfo succeeds when the fixed package is installed and throws NameNotFoundException
	 * when it is not, so success maps to 1 and any exception maps to 0. The five Is...Available
	 * methods below repeat this with other package names.
	 */
	public static int IsFacebookMessengerAvailable() {
		if (sMessagingControl == null) return 0;
		PackageManager packageManager = sMessagingControl.mActivity.getPackageManager();
		try {
			packageManager.getPackageInfo("com.facebook.orca", 0);
		} catch (Exception e) {
			return 0;
		}
		return 1;
	}

	public static int IsFacebookMessengerLiteAvailable() {
		if (sMessagingControl == null) return 0;
		PackageManager packageManager = sMessagingControl.mActivity.getPackageManager();
		try {
			packageManager.getPackageInfo("com.facebook.mlite", 0);
		} catch (Exception e) {
			return 0;
		}
		return 1;
	}

	public static int IsSignalAvailable() {
		if (sMessagingControl == null) return 0;
		PackageManager packageManager = sMessagingControl.mActivity.getPackageManager();
		try {
			packageManager.getPackageInfo("org.thoughtcrime.securesms", 0);
		} catch (Exception e) {
			return 0;
		}
		return 1;
	}

	public static int IsSnapchatAvailable() {
		if (sMessagingControl == null) return 0;
		PackageManager packageManager = sMessagingControl.mActivity.getPackageManager();
		try {
			packageManager.getPackageInfo("com.snapchat.android", 0);
		} catch (Exception e) {
			return 0;
		}
		return 1;
	}

	public static int IsTelegramAvailable() {
		if (sMessagingControl == null) return 0;
		PackageManager packageManager = sMessagingControl.mActivity.getPackageManager();
		try {
			packageManager.getPackageInfo("org.telegram.messenger", 0);
		} catch (Exception e) {
			return 0;
		}
		return 1;
	}

	public static int IsWhatsAppAvailable() {
		if (sMessagingControl == null) return 0;
		PackageManager packageManager = sMessagingControl.mActivity.getPackageManager();
		try {
			packageManager.getPackageInfo("com.whatsapp", 0);
		} catch (Exception e) {
			return 0;
		}
		return 1;
	}

	/**
	 * Sends plain text through ACTION_SEND restricted by setPackage to one package. If that
	 * package is missing, startActivity throws ActivityNotFoundException, which becomes 0. A 1
	 * means only that an activity started. The five Send...Message methods below differ only in
	 * the package name.
	 */
	public static int SendFacebookMessengerLiteMessage(String message) {
		if (sMessagingControl == null) return 0;
		try {
			Intent fbIntent = new Intent();
			fbIntent.setAction(android.content.Intent.ACTION_SEND);
			fbIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
			fbIntent.setType("text/plain");
			fbIntent.setPackage("com.facebook.mlite");
			sMessagingControl.mActivity.startActivity(fbIntent);
		} catch (Exception e) {
			return 0;
		}
		return 1;
	}

	public static int SendFacebookMessengerMessage(String message) {
		if (sMessagingControl == null) return 0;
		try {
			Intent fbIntent = new Intent();
			fbIntent.setAction(android.content.Intent.ACTION_SEND);
			fbIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
			fbIntent.setType("text/plain");
			fbIntent.setPackage("com.facebook.orca");
			sMessagingControl.mActivity.startActivity(fbIntent);
		} catch (Exception e) {
			return 0;
		}
		return 1;
	}

	public static int SendSignalMessage(String message) {
		if (sMessagingControl == null) return 0;
		try {
			Intent fbIntent = new Intent();
			fbIntent.setAction(android.content.Intent.ACTION_SEND);
			fbIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
			fbIntent.setType("text/plain");
			fbIntent.setPackage("org.thoughtcrime.securesms");
			sMessagingControl.mActivity.startActivity(fbIntent);
		} catch (Exception e) {
			return 0;
		}
		return 1;
	}

	public static int SendSnapchatMessage(String message) {
		if (sMessagingControl == null) return 0;
		try {
			Intent fbIntent = new Intent();
			fbIntent.setAction(android.content.Intent.ACTION_SEND);
			fbIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
			fbIntent.setType("text/plain");
			fbIntent.setPackage("com.snapchat.android");
			sMessagingControl.mActivity.startActivity(fbIntent);
		} catch (Exception e) {
			return 0;
		}
		return 1;
	}

	public static int SendTelegramMessage(String message) {
		if (sMessagingControl == null) return 0;
		try {
			Intent fbIntent = new Intent();
			fbIntent.setAction(android.content.Intent.ACTION_SEND);
			fbIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
			fbIntent.setType("text/plain");
			fbIntent.setPackage("org.telegram.messenger");
			sMessagingControl.mActivity.startActivity(fbIntent);
		} catch (Exception e) {
			return 0;
		}
		return 1;
	}

	public static int SendWhatsAppMessage(String message) {
		if (sMessagingControl == null) return 0;
		try {
			Intent fbIntent = new Intent();
			fbIntent.setAction(android.content.Intent.ACTION_SEND);
			fbIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
			fbIntent.setType("text/plain");
			fbIntent.setPackage("com.whatsapp");
			sMessagingControl.mActivity.startActivity(fbIntent);
		} catch (Exception e) {
			return 0;
		}
		return 1;
	}
}
