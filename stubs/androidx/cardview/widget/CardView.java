// Stand-in for androidx CardView: its content padding mContentPadding, its shadow bounds mShadowBounds, and
// superSetPadding, which sets the view's own padding (as FrameLayout.setPadding).
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
	public final Rect mContentPadding = new Rect();
	public final Rect mShadowBounds = new Rect();

	public CardView(Context context) {
		super(context);
	}

	public static void superSetPadding(CardView view, int left, int top, int right, int bottom) {
		view.setPadding(left, top, right, bottom);
	}
}
