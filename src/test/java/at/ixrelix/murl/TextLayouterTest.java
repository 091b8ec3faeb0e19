/*
 * Checks how TextLayouter measures, wraps and draws text for a defined style. The first test takes
 * the layouter from a started app, so its bitmap and paint are already set up, and it also draws;
 * the second builds a bare layouter with its own styles and paint and only measures. Both tests
 * change one shared TextStyle after defineStyle, and the later assertions expect those changes to
 * take effect. Index 0 of layoutText's result is the width and index 1 is the height.
 */
package at.ixrelix.murl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// TextLayouter measures, wraps and draws text of a defined style; its line and wrap rules.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLayouterTest {
	private final TextStyle style = new TextStyle();

	@Test
	public void layoutTextMeasuresWrapsAndDraws() throws Exception {
		TextLayouter layouter = MurlTestApp.start().platform.textLayouter;
		layouter.setSize(128, 64);
		style.textSize = 16;
		style.spacingAfter = 16;
		style.textColor = Color.WHITE;
		style.backgroundColor = Color.BLUE;
		style.width = 128;
		style.height = 64;
		layouter.defineStyle(1, style);
		// With kept lines, "hello world" is one line, 16 high.
		assertEquals(16f, layouter.layoutText(1, 0, "hello world", 0, false)[1], 0f);
		// A wrap width as wide as "hello w" stops before "world", so the text breaks at the space
		// into two lines: 2 * 16 = 32.
		style.wrapWidth = (int) layouter.paint.measureText("hello w");
		assertEquals(32f, layouter.layoutText(1, 1, "hello world", 0, false)[1], 0f);
		layouter.layoutText(1, 1, "hello world", 1, true);
		// The bitmap's bottom right corner keeps the blue background, so the whole 128 x 64 box is
		// filled with it.
		assertEquals(Color.BLUE, layouter.bitmap.getPixel(127, 63));
		assertNotEquals(Color.BLUE, layouter.bitmap.getPixel(1, 12));
		// Style 2 was never defined, so no size comes back.
		assertNull(layouter.layoutText(2, 0, "hello", 0, true));
	}

	@Test
	public void linesAreKeptOrWrappedAtSpaces() {
		TextLayouter layouter = new TextLayouter();
		layouter.styles = new SparseArray<>();
		// Uses the same paint flags as the measuring paint below, so both give equal text widths.
		layouter.paint = new Paint(384);
		style.textSize = 20;
		style.spacingBefore = 4;
		style.spacingAfter = 12;
		style.lineSpacing = 2;
		style.width = 400;
		layouter.defineStyle(3, style);
		// Kept lines count empty ones (3 lines: 2*2 + 3*16); wrapped lines drop empty and blank ones.
		assertEquals(52f, layouter.layoutText(3, 0, "a\n\nb", 0, false)[1], 0f);
		// The trailing newline makes a second, empty line: 1 * 2 + 2 * 16 = 34.
		assertEquals(34f, layouter.layoutText(3, 0, "a\n", 0, false)[1], 0f);
		// Wrapping drops the empty line and the blank one, leaving "a" and "b": 34, as with two
		// lines.
		assertEquals(34f, layouter.layoutText(3, 1, "a\n\n   \nb", 0, false)[1], 0f);
		Paint measure = new Paint(384);
		measure.setTextSize(20);
		// One pixel more than the rounded-up width of "aaa bbb", so those two words fit on one
		// line but " ccc" does not, giving two lines and a width of exactly "aaa bbb".
		style.wrapWidth = (int) Math.ceil(measure.measureText("aaa bbb")) + 1;
		float[] size = layouter.layoutText(3, 1, "aaa bbb ccc", 0, false);
		assertEquals(measure.measureText("aaa bbb"), size[0], 0.01f);
		assertEquals(34f, size[1], 0f);
		// Without a space the line is cut where it stops fitting.
		style.wrapWidth = (int) measure.measureText("abcde");
		size = layouter.layoutText(3, 1, "abcdefghijklmnop", 0, false);
		// The width stays within the limit and there are more than two lines, so the word was cut
		// at least twice.
		assertTrue(size[0] <= style.wrapWidth && size[1] > 34f);
		// Without a wrap width the box minus its padding is the limit.
		style.wrapWidth = 0;
		style.width = (int) Math.ceil(measure.measureText("aaa")) + 40;
		style.paddingHorizontal = 40;
		// Each word ends up on its own line, giving three lines: 2 * 2 + 3 * 16 = 52.
		assertEquals(52f, layouter.layoutText(3, 1, "aaa bbb ccc", 0, false)[1], 0f);
	}
}
