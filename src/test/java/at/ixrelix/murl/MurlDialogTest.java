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

// A7: dialogs the engine opens report the pressed button or the cancel through SystemDialogClosed.
@RunWith(RobolectricTestRunner.class)
public class MurlDialogTest {
	private DialogManager manager;

	private AlertDialog open(String... buttons) {
		manager.openDialog("Title", "Message", buttons);
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void buttonsAndBackReportTheirResult() {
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
		assertEquals("SystemDialogClosed 1 0; SystemDialogClosed 2 1; SystemDialogClosed 3 2; SystemDialogClosed 4 -1; "
				+ "SystemDialogClosed 5 -1", MurlTestApp.log(platform.glView.nativeHandle, "SystemDialog"));
	}
}
