// The GL view's touch listener (kind 1). Each touch goes to the engine as a raw touch call.
package at.ixrelix.murl;

import android.view.MotionEvent;
import android.view.View;

public final class GlViewTouchListener implements View.OnTouchListener
{
	public final int kind;
	public final MurlGLView view;

	public GlViewTouchListener(final MurlGLView view, final int kind)
	{
		this.kind = kind;
		this.view = view;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event)
	{
		if (this.kind != 1 || !this.view.isRunning())
			return false;
		final long handle = this.view.nativeHandle;
		final int action = event.getActionMasked();
		// Down and up concern only the pointer at the action index; a move or cancel covers all.
		for (int i = 0; i < event.getPointerCount(); i++)
		{
			final int id = event.getPointerId(i);
			final float x = event.getX(i), y = event.getY(i);
			final boolean own = i == event.getActionIndex();
			switch (action)
			{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				if (own) MurlJniBridge.RawTouchDown(handle, id, x, y);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				if (own) MurlJniBridge.RawTouchUp(handle, id, x, y);
				break;
			case MotionEvent.ACTION_CANCEL:
				MurlJniBridge.RawTouchUp(handle, id, x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				MurlJniBridge.RawTouchMove(handle, id, x, y);
				break;
			}
		}
		return true;
	}
}
