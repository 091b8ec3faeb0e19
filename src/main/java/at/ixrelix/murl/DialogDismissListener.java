/*
 * On dismissal, reports the current dialog's id and result to the native side while the view runs,
 * then clears the manager's current dialog.
 */
package at.ixrelix.murl;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener
{
	public final DialogManager dialogManager;
	
	public DialogDismissListener(final DialogManager dialogManager)
	{
		this.dialogManager = dialogManager;
	}
	
	@Override
	public final void onDismiss(final DialogInterface dialog)
	{
		final DialogManager dialogManager = this.dialogManager;
		final MurlGLView view = dialogManager.view;
		if (view.isRunning())
			MurlJniBridge.SystemDialogClosed(view.nativeHandle, dialogManager.currentId, dialogManager.result);
		
		// With info null, setResult and cancel no longer change result, so it stays -1 until a new
		// dialog is opened.
		dialogManager.info = null;
		dialogManager.currentId = 0;
		dialogManager.result = -1;
	}
}
