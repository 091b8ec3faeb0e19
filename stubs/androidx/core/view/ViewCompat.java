// Stand-in for androidx ViewCompat's insets calls (ViewCompat.Api20Impl): hands on to the view.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

public final class ViewCompat {
	private ViewCompat() {
	}

	public static final class Api20Impl {
		private Api20Impl() {
		}

		public static WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
			return view.onApplyWindowInsets(insets);
		}

		public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets insets) {
			return view.dispatchApplyWindowInsets(insets);
		}
	}
}
