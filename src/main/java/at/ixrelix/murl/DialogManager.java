package at.ixrelix.murl;

import android.app.Activity;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;

public final class DialogManager
{
	public Activity activity;
	public MurlPlatform platform;
	public MurlGLView view;
	
	public SparseArray dialogs;
	
	public DialogInfo info;
	public int currentId;
	public int result;
	public int nextDialogId;
	
	public final void setResult(final int result)
	{
		// Results are ignored while no dialog info is set, for example after a dismissal.
		if (this.info != null)
			this.result = result;
	}

	/**
	 * Engine entry: keeps title, message and buttons under the next id, makes that dialog the
	 * current one and posts its showing to the UI thread. Returns the id.
	 */
	public final int openDialog(final String title, final String message, final String[] buttons)
	{
		final DialogInfo dialogInfo = new DialogInfo();
		dialogInfo.title = title;
		dialogInfo.message = message;
		dialogInfo.buttons = new ArrayList(Arrays.asList(buttons));
		final int id;
		synchronized (this)
		{
			id = this.nextDialogId++;
			this.dialogs.put(id, dialogInfo);
			this.info = dialogInfo;
			this.currentId = id;
			this.result = -1;
		}
		this.activity.runOnUiThread(new DialogTask(this.platform, id, 0));
		return id;
	}

	// Engine entry: posts the dismissal of the dialog with this id.
	public final void closeDialog(final int id)
	{
		this.activity.runOnUiThread(new DialogTask(this.platform, id, 1));
	}
}
