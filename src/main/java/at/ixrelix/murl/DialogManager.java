package at.ixrelix.murl;

import android.app.Activity;
import android.util.SparseArray;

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
}
