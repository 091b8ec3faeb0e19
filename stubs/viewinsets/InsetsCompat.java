// Stand-in for androidx WindowInsetsCompat (viewinsets.InsetsCompat): wraps framework WindowInsets.
package viewinsets;

import android.view.View;
import android.view.WindowInsets;

public class InsetsCompat {
	private final WindowInsets insets;
	public final InsetsImpl impl;

	public InsetsCompat(WindowInsets insets) {
		this.insets = insets;
		this.impl = new InsetsImpl(insets);
	}

	public static InsetsCompat toInsetsCompat(View view, WindowInsets insets) {
		return new InsetsCompat(insets);
	}

	public WindowInsets toWindowInsets() {
		return insets;
	}

	public int getSystemWindowInsetTop() {
		return insets.getSystemWindowInsetTop();
	}

	public InsetsCompat replaceSystemWindowInsets(int left, int top, int right, int bottom) {
		return new InsetsCompat(insets.replaceSystemWindowInsets(left, top, right, bottom));
	}
}
