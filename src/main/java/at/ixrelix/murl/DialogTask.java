/*
 * Runnable posted to the UI thread that shows the activity's dialog with this id for task 0, or
 * dismisses it for any other task.
 */
package at.ixrelix.murl;

public final class DialogTask implements Runnable
{
	public final int task;
	public final MurlPlatform platform;
	public final int dialogId;
	
	public DialogTask(final MurlPlatform platform, final int dialogId, final int task)
	{
		this.task = task;
		this.platform = platform;
		this.dialogId = dialogId;
	}
	
	@Override
	public final void run()
	{
		switch (this.task)
		{
		case 0:
			platform.activity.showDialog(dialogId);
			return;
			
		default:
			platform.activity.dismissDialog(dialogId);
			return;
		}
	}
}
