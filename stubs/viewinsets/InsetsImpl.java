// Stand-in for androidx WindowInsetsCompat.Impl (viewinsets.InsetsImpl): reads the framework insets.
package viewinsets;

import android.graphics.Insets;
import android.view.WindowInsets;

public class InsetsImpl {
	private final WindowInsets insets;

	public InsetsImpl(WindowInsets insets) {
		this.insets = insets;
	}

	public boolean isConsumed() {
		return insets.isConsumed();
	}

	public Insets getSystemWindowInsets() {
		return insets.getSystemWindowInsets();
	}
}
