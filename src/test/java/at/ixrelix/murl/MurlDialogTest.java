package at.ixrelix.murl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import at.ixrelix.murl.engine.EngineRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// A7: dialogs the engine opens report the pressed button or the cancel through SystemDialogClosed.
@RunWith(RobolectricTestRunner.class)
public class MurlDialogTest {
	private AlertDialog open(DialogManager manager, String... buttons) {
		manager.openDialog("Title", "Message", buttons);
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int which) {
		Button button = dialog.getButton(which);
		assertEquals(true, button.isShown());
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void buttonsAndBackReportTheirResult() {
		MurlActivityBase activity = MurlTestApp.start();
		DialogManager manager = activity.platform.dialogManager;
		long handle = activity.platform.glView.nativeHandle;
		AlertDialog one = open(manager, "OK");
		assertEquals("Message", shadowOf(one).getMessage().toString());
		click(one, DialogInterface.BUTTON_POSITIVE);
		AlertDialog two = open(manager, "No", "Yes");
		assertEquals("No", two.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		click(two, DialogInterface.BUTTON_POSITIVE);
		AlertDialog three = open(manager, "A", "B", "C");
		click(three, DialogInterface.BUTTON_POSITIVE);
		AlertDialog back = open(manager, "A", "B", "C");
		back.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		// Ids count from 1; results are the click listeners' indices mapped to 0/1/2, and -1 for cancel.
		Object[][] expected = {{handle, 1, 0}, {handle, 2, 1}, {handle, 3, 2}, {handle, 4, -1}};
		assertArrayEquals(expected, EngineRecord.named("SystemDialogClosed").stream().map(c -> c.args).toArray());
		// Closing from the engine dismisses a shown dialog with no button result.
		AlertDialog closed = open(manager, "OK");
		manager.closeDialog(5);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(false, closed.isShowing());
		assertArrayEquals(new Object[] {handle, 5, -1}, EngineRecord.named("SystemDialogClosed").get(4).args);
	}
}
