/*
 * Opens engine dialogs through DialogManager and checks the SystemDialogClosed results in the
 * engine log, then reads and writes preferences and resolves file category names. Each dialog
 * helper idles the main looper, since showing and closing are posted there.
 */
package at.ixrelix.murl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// System dialogs the engine opens, preferences, and file category paths.
@RunWith(RobolectricTestRunner.class)
public class MurlPlatformTest {
	private DialogManager manager;

	private AlertDialog open(String... buttons) {
		manager.openDialog("Title", "Message", buttons);
		shadowOf(Looper.getMainLooper()).idle();
		// Returns the dialog most recently shown, which is the one just opened.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void dialogButtonsAndBackReportTheirResult() throws Exception {
		MurlPlatform platform = MurlTestApp.start().platform;
		manager = platform.dialogManager;
		AlertDialog one = open("OK");
		assertEquals("Message", shadowOf(one).getMessage().toString());
		click(one, DialogInterface.BUTTON_POSITIVE);
		AlertDialog two = open("No", "Yes");
		assertEquals("No", two.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		click(two, DialogInterface.BUTTON_POSITIVE);
		click(open("A", "B", "C"), DialogInterface.BUTTON_POSITIVE);
		open("A", "B", "C").onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		// Closing from the engine dismisses the dialog with no button result.
		AlertDialog closed = open("OK");
		manager.closeDialog(5);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(closed.isShowing());
		// Dialogs are numbered 1 to 5 in opening order. The second value is the index of the
		// pressed button in the given list: the positive button is 0 for ("OK"), 1 for ("No",
		// "Yes") and 2 for ("A", "B", "C"). Back and closeDialog(5) both give -1.
		assertEquals("SystemDialogClosed 1 0; SystemDialogClosed 2 1; SystemDialogClosed 3 2; SystemDialogClosed 4 -1; "
				+ "SystemDialogClosed 5 -1", MurlTestApp.log(platform.glView.nativeHandle, "SystemDialog"));
	}

	@Test
	public void preferencesAndCategoryPaths() throws Exception {
		MurlPlatform platform = MurlTestApp.start().platform;
		// hasPreference answers 0 or 1, and an absent key reads as "".
		assertEquals(0, platform.hasPreference("level"));
		assertEquals("", platform.getPreferenceString("level"));
		// setPreference answers 1 for a stored value.
		assertEquals(1, platform.setPreference("level", "7"));
		assertEquals(1, platform.hasPreference("level"));
		assertEquals("7", platform.getPreferenceString("level"));
		MurlConfiguration c = platform.configuration;
		// ROOT, PRIVATE and CACHE are built from the file system and end in "/"; the other names
		// return configuration fields.
		assertEquals("/", platform.getFileCategoryPath("ROOT"));
		assertEquals(platform.activity.getFilesDir().getAbsolutePath() + "/", platform.getFileCategoryPath("PRIVATE"));
		assertEquals(platform.activity.getCacheDir().getAbsolutePath() + "/", platform.getFileCategoryPath("CACHE"));
		String[] names = {"APPLICATION", "CURRENT", "RESOURCE", "SHARED", "TEMPORARY", "LIBRARY"};
		String[] paths = {c.mFileCategoryPathApplication, c.mFileCategoryPathCurrent, c.mFileCategoryPathResource,
				c.mFileCategoryPathShared, c.mFileCategoryPathTemporary, c.mFileCategoryPathLibrary};
		for (int i = 0; i < names.length; i++) assertEquals(paths[i], platform.getFileCategoryPath(names[i]));
		// Names match case-sensitively: "root" resolves to "".
		assertEquals("", platform.getFileCategoryPath("root"));
	}
}
