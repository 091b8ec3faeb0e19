/*
 * Turns a click into a result on the dialog manager, which the dismiss listener later reports to
 * the native side.
 */
package at.ixrelix.murl;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
	public final int buttonIndex;
	public final DialogManager dialogManager;
	
	public DialogClickListener(final DialogManager dialogManager, final int buttonIndex)
	{
		this.buttonIndex = buttonIndex;
		this.dialogManager = dialogManager;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		// The index bound at construction decides, not which: indexes 0, 1 and 3 give 0, indexes 2
		// and 4 give 1, and any other gives 2.
		switch (this.buttonIndex)
		{
		case 0:
			this.dialogManager.setResult(0);
			return;
			
		case 1:
			this.dialogManager.setResult(0);
			return;
			
		case 2:
			this.dialogManager.setResult(1);
			return;
			
		case 3:
			this.dialogManager.setResult(0);
			return;
			
		case 4:
			this.dialogManager.setResult(1);
			return;
			
		default:
			this.dialogManager.setResult(2);
			return;
		}
	}
}
