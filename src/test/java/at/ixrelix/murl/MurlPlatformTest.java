package at.ixrelix.murl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// A8 text layout into the platform's bitmap, A9 preferences, A10 file category paths.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MurlPlatformTest {
	@Test
	public void layoutTextMeasuresWrapsAndDraws() {
		TextLayouter layouter = MurlTestApp.start().platform.sharedState;
		layouter.setSize(128, 64);
		TextStyle style = new TextStyle();
		style.textSize = 16;
		style.spacingAfter = 16;
		style.textColor = Color.WHITE;
		style.backgroundColor = Color.BLUE;
		style.width = 128;
		style.height = 64;
		layouter.defineStyle(1, style);
		assertEquals(16f, layouter.layoutText(1, 0, "hello world", 0, false)[1], 0f);
		style.wrapWidth = (int) layouter.paint.measureText("hello w");
		assertEquals(32f, layouter.layoutText(1, 1, "hello world", 0, false)[1], 0f);
		layouter.layoutText(1, 1, "hello world", 1, true);
		assertEquals(Color.BLUE, layouter.bitmap.getPixel(127, 63));
		assertNotEquals(Color.BLUE, layouter.bitmap.getPixel(1, 12));
		assertNull(layouter.layoutText(2, 0, "hello", 0, true));
	}

	@Test
	public void preferencesAndCategoryPaths() {
		MurlPlatform platform = MurlTestApp.start().platform;
		assertEquals(0, platform.hasPreference("level"));
		assertEquals("", platform.getPreferenceString("level"));
		assertEquals(1, platform.setPreference("level", "7"));
		assertEquals(1, platform.hasPreference("level"));
		assertEquals("7", platform.getPreferenceString("level"));
		MurlConfiguration c = platform.configuration;
		assertEquals("/", platform.getFileCategoryPath("ROOT"));
		assertEquals(platform.activity.getFilesDir().getAbsolutePath() + "/", platform.getFileCategoryPath("PRIVATE"));
		assertEquals(platform.activity.getCacheDir().getAbsolutePath() + "/", platform.getFileCategoryPath("CACHE"));
		String[] names = {"APPLICATION", "CURRENT", "RESOURCE", "SHARED", "TEMPORARY", "LIBRARY"};
		String[] paths = {c.mFileCategoryPathApplication, c.mFileCategoryPathCurrent, c.mFileCategoryPathResource,
				c.mFileCategoryPathShared, c.mFileCategoryPathTemporary, c.mFileCategoryPathLibrary};
		for (int i = 0; i < names.length; i++) assertEquals(paths[i], platform.getFileCategoryPath(names[i]));
		assertEquals("", platform.getFileCategoryPath("root"));
	}
}
