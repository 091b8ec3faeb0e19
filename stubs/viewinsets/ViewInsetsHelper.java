// Stand-in for androidx ViewCompat's insets calls (viewinsets.ViewInsetsHelper): hands on to the view.
package viewinsets;

import android.view.View;
import android.view.WindowInsets;

public final class ViewInsetsHelper {
	private ViewInsetsHelper() {
	}

	public static WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
		return view.onApplyWindowInsets(insets);
	}

	public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets insets) {
		return view.dispatchApplyWindowInsets(insets);
	}
}
