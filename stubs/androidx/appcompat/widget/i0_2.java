// Stand-in for androidx.appcompat.widget.i0_2 (outside code, obfuscated library helper): MurlActivityBase
// calls t(attributes) on API 28+ before any content is set; it lets the window use the display cutout area.
package androidx.appcompat.widget;

import android.view.WindowManager;

public final class i0_2 {
	private i0_2() {
	}

	public static void t(WindowManager.LayoutParams attributes) {
		attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
	}
}
