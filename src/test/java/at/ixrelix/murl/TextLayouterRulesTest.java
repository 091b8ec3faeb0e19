package at.ixrelix.murl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.util.SparseArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// Line splitting and wrapping rules of TextLayouter.layoutText.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLayouterRulesTest {
	private TextLayouter layouter;
	private TextStyle style;
	private Paint measure;

	@Before
	public void setUp() {
		layouter = new TextLayouter();
		layouter.styles = new SparseArray<>();
		layouter.paint = new Paint(384);
		style = new TextStyle();
		style.textSize = 20;
		style.spacingBefore = 4;
		style.spacingAfter = 12;
		style.lineSpacing = 2;
		style.width = 400;
		style.height = 100;
		layouter.defineStyle(3, style);
		measure = new Paint(384);
		measure.setTextSize(20);
	}

	@Test
	public void keptLinesCountEmptyOnesAndWrappedLinesDropThem() {
		// 3 lines: 2*2 + 3*16
		assertEquals(52f, layouter.layoutText(3, 0, "a\n\nb", 0, false)[1], 0f);
		assertEquals(34f, layouter.layoutText(3, 0, "a\n", 0, false)[1], 0f);
		assertEquals(34f, layouter.layoutText(3, 1, "a\n\n   \nb", 0, false)[1], 0f);
	}

	@Test
	public void wrapsAtSpacesAndSplitsLongWords() {
		style.wrapWidth = (int) Math.ceil(measure.measureText("aaa bbb")) + 1;
		float[] size = layouter.layoutText(3, 1, "aaa bbb ccc", 0, false);
		assertEquals(measure.measureText("aaa bbb"), size[0], 0.01f);
		assertEquals(34f, size[1], 0f);
		// Without a space the line is cut where it stops fitting.
		style.wrapWidth = (int) measure.measureText("abcde");
		size = layouter.layoutText(3, 1, "abcdefghijklmnop", 0, false);
		assertTrue(size[0] <= style.wrapWidth && size[1] > 34f);
		// An explicit wrap width wins over the box; without it the box minus padding is the limit.
		style.wrapWidth = 0;
		style.width = (int) Math.ceil(measure.measureText("aaa")) + 40;
		style.paddingHorizontal = 40;
		assertEquals(52f, layouter.layoutText(3, 1, "aaa bbb ccc", 0, false)[1], 0f);
	}
}
