/*
 * Android cancel callback that sets the dialog manager's result to -1, but only while it has a
 * current dialog info.
 */
package at.ixrelix.murl;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener
{
	public final DialogManager dialogManager;

	public DialogCancelListener(final DialogManager dialogManager)
	{
		this.dialogManager = dialogManager;
	}

	@Override
	public final void onCancel(final DialogInterface dialog)
	{
		final DialogManager dialogManager = this.dialogManager;
		if (dialogManager.info != null)
			dialogManager.result = -1;
	}
}
