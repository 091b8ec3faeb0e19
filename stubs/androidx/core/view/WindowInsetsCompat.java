// Stand-in for androidx WindowInsetsCompat: wraps framework WindowInsets; its Impl (mImpl) reads them.
package androidx.core.view;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsCompat {
	private final WindowInsets insets;
	public final Impl mImpl;

	public WindowInsetsCompat(WindowInsets insets) {
		this.insets = insets;
		this.mImpl = new Impl(insets);
	}

	/**
	 * This stub ignores the view. androidx uses an attached view to copy the root window insets
	 * into the result.
	 */
	public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
		return new WindowInsetsCompat(insets);
	}

	public WindowInsets toWindowInsets() {
		return insets;
	}

	public int getSystemWindowInsetTop() {
		return insets.getSystemWindowInsetTop();
	}

	public WindowInsetsCompat replaceSystemWindowInsets(int left, int top, int right, int bottom) {
		return new WindowInsetsCompat(insets.replaceSystemWindowInsets(left, top, right, bottom));
	}

	public static class Impl {
		private final WindowInsets insets;

		public Impl(WindowInsets insets) {
			this.insets = insets;
		}

		public boolean isConsumed() {
			return insets.isConsumed();
		}

		public Insets getSystemWindowInsets() {
			return insets.getSystemWindowInsets();
		}
	}
}
