// Stand-in for androidx OnApplyWindowInsetsListener (viewinsets.InsetsListener).
package viewinsets;

import android.view.View;

public interface InsetsListener {
	InsetsCompat onApplyInsets(View view, InsetsCompat insets);
}
